package in.evlezo.mk;

/**
 * Callers implement both methods and act only in done1, which receives the server's reply.
 */
interface GetUserCallback {
    void done(User returneduser);
    void done1(String result);
}
