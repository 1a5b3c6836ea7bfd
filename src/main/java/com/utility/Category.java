/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.utility;

public class Category {
}
