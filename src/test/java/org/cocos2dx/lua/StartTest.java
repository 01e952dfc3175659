/*
 * Checks the startup chain: the launcher starts the application as DemoApplication and opens
 * WelcomeActivity. That activity finishes itself after starting AppActivity, which then answers
 * PSNative.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 1; also the README's start command. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensWelcomeThenAppActivityWhichServesPSNative() {
        assertTrue(mApp instanceof DemoApplication);
        assertTrue(mWelcome instanceof WelcomeActivity);
        assertTrue(mWelcome.isFinishing());
        assertEquals("org.cocos2dx.lua", PSNative.getBundleIDJNI());
        // Prints the two activity class names, which the start command shows.
        System.out.println("Started: " + mWelcome.getClass().getSimpleName() + " -> " + mActivity.getClass().getSimpleName());
    }
}
