package com.uh.hospital.mydept;

/**
 * The department manager screen that the route "dept/manager" names: my department, with its
 * introduction, its doctors, its dynamics and its disease zone (MyDeptActivity).
 */
public class MyDeptNewActivity extends MyDeptActivity {
}
