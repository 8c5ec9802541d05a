package com.noah.keeplivedemo;

/**
 * Stand-in for the keep-alive library's notification settings (com.noah.keeplivedemo), which
 * can't be had: the SDK config only holds one.
 */
public class NotificationConfig {
}
