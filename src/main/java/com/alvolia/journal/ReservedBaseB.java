/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package com.alvolia.journal;

public abstract class ReservedBaseB {
}
