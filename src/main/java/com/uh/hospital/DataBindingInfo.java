/*
 * Declares an empty public class with no fields or methods.
 */
package com.uh.hospital;

public class DataBindingInfo {
}
