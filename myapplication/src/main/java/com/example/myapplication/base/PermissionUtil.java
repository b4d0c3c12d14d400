/*
 * Holds one eagerly created shared instance, which getInstance returns.
 */
package com.example.myapplication.base;

/**
 * 权限处理类
 */
public class PermissionUtil {
    private static final PermissionUtil INSTANCE = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }
}
