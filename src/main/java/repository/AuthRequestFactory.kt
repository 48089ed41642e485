/*
 * Declared without members; AuthApiRepo takes one as a dependency.
 */
package repository

class AuthRequestFactory
