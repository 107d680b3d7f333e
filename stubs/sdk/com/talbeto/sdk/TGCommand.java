// Stand-in for the TG watch SDK's command object (what commandBuilder and dialManager return):
// execute() sends it over the client's link to the watch and reports the watch's answer.
package com.talbeto.sdk;

import java.lang.reflect.Type;

public class TGCommand<T> {
    final TGBleClient client;
    final String op;
    final String key;
    final Object arg;
    final Type type;

    TGCommand(TGBleClient client, String op, String key, Object arg, Type type) {
        this.client = client;
        this.op = op;
        this.key = key;
        this.arg = arg;
        this.type = type;
    }

    /** A null callback sends the command and ignores the answer. */
    public void execute(TGCallback<T> callback) {
        client.send(this, callback);
    }
}
