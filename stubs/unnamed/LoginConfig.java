// Stand-in for the closed accounts sign-in SDK: its UI flags (data-centre and feedback tags on the sign-in screens).
package unnamed;

public class LoginConfig {
    public static final LoginConfig INSTANCE = new LoginConfig();
    public boolean showDcTag;
    public boolean showFbTag;
    public boolean comDc = true;

    public static void setComDc(LoginConfig config, boolean comDc) {
        config.comDc = comDc;
    }

    public static class Holder {
        public static final Holder INSTANCE = new Holder();
    }
}
