package com.netease.mpay.ps.codescanner.res;

/**
 * Has no fields or methods.
 */
public class ReservedStub {
}
