/*
 * An empty public class with no fields or methods of its own.
 */
package com.netease.mpay.ps.codescanner.network.request;

public class ScanTarget {
}
