package sms_library;

/**
 * The command callback that Nav's caller hands in.
 */
public abstract class C {
    public abstract void cmd(String cmd);
}
