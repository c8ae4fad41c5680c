package com.xiaomi.push.service;

/** Merged helper; here the service argument of the permission handler (not kept). */
public class p0_2 {
}
