/*
 * Tests that MethodParameterChecker accepts valid values and rejects null, and values out of
 * range, with IllegalArgumentException.
 */
package org.norterex.util;

import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Tests of {@link MethodParameterChecker}.
 */
public class MethodParameterCheckerTest {

    private MethodParameterChecker checker = new MethodParameterChecker();

    @Test
    public void validParametersPass() {
        checker.verifyNotNull("a", Integer.valueOf(1));
        checker.verifyPositive(1);
        // Zero passes here but is refused by verifyPositive.
        checker.verifyPositiveOrZero(0);
    }

    @Test
    public void invalidParametersAreRefused() {
        assertRefused(new Runnable() { public void run() { checker.verifyNotNull("a", null); } });
        assertRefused(new Runnable() { public void run() { checker.verifyPositive(0); } });
        assertRefused(new Runnable() { public void run() { checker.verifyPositive(null); } });
        assertRefused(new Runnable() { public void run() { checker.verifyPositiveOrZero(-1); } });
        assertRefused(new Runnable() { public void run() { checker.verifyPositiveOrZero(null); } });
    }

    /**
     * fail throws an AssertionError, which is not caught here, so the test fails when the check
     * passes. Only IllegalArgumentException is swallowed.
     */
    private void assertRefused(Runnable check) {
        try {
            check.run();
            fail("IllegalArgumentException expected");
        }
        catch (IllegalArgumentException expected) {
        }
    }
}
