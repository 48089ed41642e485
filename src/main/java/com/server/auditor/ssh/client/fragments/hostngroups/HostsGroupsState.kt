/*
 * Declares a class that holds no state and has no members.
 */
package com.server.auditor.ssh.client.fragments.hostngroups

class HostsGroupsState
