package in.evlezo.mk;

/**
 * The login details that ServerRequests sends to the server.
 */
public class User {
    String email, password;

    public User(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
