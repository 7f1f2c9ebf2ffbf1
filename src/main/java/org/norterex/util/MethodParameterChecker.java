package org.norterex.util;

/**
 * Simple helper class to check the method parameters for
 * correct state before processing the actual method.
 *
 */
public class MethodParameterChecker {

    /**
     * Checks if all of the given parameters (generic objects) are not null.
     * 
     * @param objects   the objects to verify.
     * @throws IllegalArgumentException if a parameter which is not supposed to be null
     * is null.
     */
	public void verifyNotNull(Object... objects) throws IllegalArgumentException {
		
		// An array argument is taken as the varargs array itself. A null array or a bare null
		// literal passes silently, and an array's elements are checked rather than the array.
		if (objects != null) {
            for (Object o : objects) {
				
				if (o == null) {
					throw new IllegalArgumentException("Parameter that is not supposed to be not null is null");
				}
			}
		}
	}
	
    
    /**
     * Checks if the given parameter (an int) is positive.
     * 
     * @param i   the object to verify.
     * @throws IllegalArgumentException if the parameter is null or less than 1.
     */
	public void verifyPositive(Integer i) throws IllegalArgumentException {
		
		// Checked first so a null argument raises IllegalArgumentException rather than a
		// NullPointerException from intValue().
		verifyNotNull(i);
		
		// Zero is rejected; only values of 1 or more pass.
		if (i.intValue() < 1) {
			throw new IllegalArgumentException("Integer parameter that is supposed to be positive is < 1");
		}
	}
	
    
    /**
     * Checks if the given parameter (an int) is zero or positive.
     * 
     * @param i   the object to verify.
     * @throws IllegalArgumentException if the parameter is null or negative.
     */
	public void verifyPositiveOrZero(Integer i) throws IllegalArgumentException {
		
		verifyNotNull(i);
		
		if (i.intValue() < 0) {
			throw new IllegalArgumentException("Integer parameter that is supposed to be not negative is < 0");
		}
	}
    
}
