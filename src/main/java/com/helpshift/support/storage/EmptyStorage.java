/*
 * Package-private class with no fields, methods or constructors.
 */
package com.helpshift.support.storage;

class EmptyStorage {}
