// Stand-in for the MessageForwardingService of Firebase's Unity SDK (served by no registry): a
// service that enqueueWork starts with the forwarded intent.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MessageForwardingService extends Service {
    public static void enqueueWork(Context context, Intent intent) {
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
