/*
 * Empty base type that the parameter classes below extend; it declares no members.
 */
package com.netease.mpay.ps.codescanner.callback;

public class BaseParam {
}
