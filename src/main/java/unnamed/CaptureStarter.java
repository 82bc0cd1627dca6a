package unnamed;

import android.view.SurfaceView;

import org.webrtc.ScreenCapturerAndroid;

public final class CaptureStarter extends z61 implements sp0 {
    public final ScreenShareSession owner;

    public CaptureStarter(ScreenShareSession owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object c() {
        SurfaceView previewView;
        ScreenShareSession session = this.owner;
        if (session.previewView == null && !session.released) {
            sp0<PreviewTarget> previewProvider = session.previewProvider;
            if (previewProvider != null) {
                PreviewTarget target = previewProvider.c();
                previewView = target != null ? target.surfaceView : null;
            } else {
                previewView = null;
            }
            session.previewView = previewView;
            session.screenCapturer = new ScreenCapturerAndroid(session.permissionData, new ProjectionCallback(session));
            ScreenShareSession.startCapture(session, session.screenCapturer);
        }
        return py2.a;
    }
}
