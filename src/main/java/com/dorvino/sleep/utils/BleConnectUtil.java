/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvino.sleep.utils;

public class BleConnectUtil {
}
