/*
 * Callback contract with one method per Bluetooth event, each given the Intent that carries the
 * event's data.
 */
package com.renvedex.downcc.bluetooth.bt;

import android.content.Intent;

public interface BtInterface {


    void btStartDiscovery(Intent _data);

    void btFoundDevice(Intent _data);

    void btFinishDiscovery(Intent _data);

    void btBondStatusChange(Intent _data);

    void btPairingRequest(Intent _data);

    void btStatusChanged(Intent _data);
}
