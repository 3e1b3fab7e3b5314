/*
 * Declares an empty class with no fields or methods.
 */
package com.belvitia.lelteacher.request.requestbean;

public class ReleaseParms {
}
