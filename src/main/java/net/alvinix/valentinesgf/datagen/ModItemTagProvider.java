/*
 * Declares an empty class with no fields, methods or behavior.
 */
package net.alvinix.valentinesgf.datagen;

public class ModItemTagProvider
{
}
