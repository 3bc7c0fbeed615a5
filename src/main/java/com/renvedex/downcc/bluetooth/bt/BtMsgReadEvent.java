/*
 * Wraps a read buffer, its count of valid bytes, and those bytes decoded as text.
 */
package com.renvedex.downcc.bluetooth.bt;

public class BtMsgReadEvent {
    public byte[] buffer;
    public int bytes ;
    public String message ;

    public BtMsgReadEvent(int _bytes, byte[] _buffer) {
        buffer = _buffer;
        bytes = _bytes;
        // Decodes with the default charset and throws if bytes exceeds the buffer length.
        message = new String(buffer, 0, bytes);
    }
}
