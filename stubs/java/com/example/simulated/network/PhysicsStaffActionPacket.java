/*
 * Stand-in of Simulated 1.2.1's physics staff action packet: it handles its action on its own and no
 * longer makes the call that Create Thrusters' staff mixin redirects.
 */
package com.example.simulated.network;

public final class PhysicsStaffActionPacket {
    private final String action;

    public PhysicsStaffActionPacket(String action) { this.action = action; }

    public String handle() { return "physics staff " + action + " handled"; }
}
