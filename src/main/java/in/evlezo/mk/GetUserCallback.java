package in.evlezo.mk;

/**
 * Callers implement both methods; the shown callers act only in done1.
 */
interface GetUserCallback {
    void done(User returneduser);
    void done1(String str);
}
