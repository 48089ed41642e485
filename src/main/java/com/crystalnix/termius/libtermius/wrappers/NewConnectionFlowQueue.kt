/*
 * Declares a singleton object that holds no state and has no members.
 */
package com.crystalnix.termius.libtermius.wrappers

object NewConnectionFlowQueue
