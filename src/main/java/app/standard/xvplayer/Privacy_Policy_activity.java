package app.standard.xvplayer;

/** The privacy screen under the name the exit screen once used; see Xvp_PrivacyPolicyActivity. */
public class Privacy_Policy_activity extends Xvp_PrivacyPolicyActivity {
}
