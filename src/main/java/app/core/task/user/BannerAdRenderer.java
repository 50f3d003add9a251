package app.core.task.user;

/**
 * The signed-in channel user.
 */
public class BannerAdRenderer {
    public String uid;
    public String nickname;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "uid=" + uid + ", nickname=" + nickname;
    }
}
