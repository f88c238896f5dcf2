/*
 * Declares an empty package-private class with no members.
 */
package com.calbenia.com.calbenia;

class LocatiomModel {
}
