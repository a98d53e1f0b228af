/*
 * Declares an empty public bean class with no fields or methods.
 */
package com.uh.hospital.yilianti.bean;

public class YiShengBean {}
