/*
 * Holds one mutable on/off flag that starts disabled and is read and written through plain
 * accessors.
 */
package unblock.vpn.freevpn;

public class ToggleState {
    private boolean enabled;

    public ToggleState() {
        this.enabled = false;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean st) {
        this.enabled = st;
    }

}
