// Stand-in for Firebase App Indexing's FirebaseUserActions (com.google.firebase:firebase-appindexing, served only by
// Google's repository): keeps the actions started and not yet ended.
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();
    public final List<Action> started = new ArrayList<>();

    public static FirebaseUserActions getInstance() {
        return INSTANCE;
    }

    public void start(Action action) {
        started.add(action);
    }

    public void end(Action action) {
        started.remove(action);
    }
}
