// Stand-in backend (not the real service): the REST API of api/*Api.java, answered from the Store.
// JSON is snake_case with integer-string ids and dates as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; the caller
// is the user whose authentication_token is the user_token query parameter (empty = anonymous).
// Envelopes: pages {"list":[…],"meta":{"pagination":{"page","per_page","total"}}} (page 0 reads as
// 1), wrapped values {"<key>":value}, errors {"errors":[{"id","code","message"}]}.
package com.ixnerex.hitster.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixnerex.hitster.standin.StandInServer.Fail;
import com.ixnerex.hitster.standin.StandInServer.Part;
import com.ixnerex.hitster.standin.StandInServer.Req;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static com.ixnerex.hitster.standin.Store.text;
import static com.ixnerex.hitster.standin.StandInServer.array;
import static com.ixnerex.hitster.standin.StandInServer.now;
import static com.ixnerex.hitster.standin.StandInServer.object;

/**
 * Maps a method and path to a handler that reads and changes Store rows (ObjectNodes looked up by
 * table and string id) and builds the reply JSON from them. ChatSocket also calls the
 * package-private message, dialog and token methods while it holds a lock on the store.
 */
class RestApi {
    /**
     * A handler either returns the reply value or throws a Fail carrying the HTTP status, error
     * code and message.
     */
    private interface Handler {
        Object handle(Req req);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /**
     * photos() writes one entry for each of these 13 names, and all of them share the same URL and
     * the same 96-pixel side.
     */
    private static final String[] PHOTO_SIZES = {"crop_1", "crop_2", "crop_3", "crop_big", "crop_small", "thumb",
            "thumb_giant", "thumb_large", "thumb_normal", "giant", "large", "normal", "original"};

    private final StandInServer server;
    private final Store store;
    /**
     * Order matters: handle() takes the first route whose pattern matches the whole path and whose
     * method matches, so a fixed path has to be added before a {} pattern that would also match
     * it.
     */
    private final List<Route> routes = new ArrayList<>();

    RestApi(StandInServer server) {
        this.server = server;
        this.store = server.store;
        // users and sign-in (fixed paths before /v1/users/{id})
        on("POST", "/v1/users/login", this::login);
        on("POST", "/v1/users/identities/login", this::identityLogin);
        on("POST", "/v1/users/identities", this::identityConnect);
        on("POST", "/v1/users/restore_password", this::restorePassword);
        // The caller's own notifications are keyed by recipient_id. The per-user route at
        // /v1/users/{}/notifications filters by actor_id instead, so it lists what that user did,
        // not what was sent to them.
        on("GET", "/v1/users/notifications", r -> page(r, notificationsOf(r.user(), "recipient_id"), 20));
        on("POST", "/v1/users", this::signUp);
        // user() shows the private fields only when the fetched row is the very same object as
        // r.me. In practice that means a user viewing their own profile.
        on("GET", "/v1/users/{}", r -> user(userRow(r.params[0]), r.me));
        on("PUT", "/v1/users/{}", this::updateUser);
        on("GET", "/v1/users/{}/notifications", r -> page(r, notificationsOf(userRow(r.params[0]), "actor_id"), 20));
        on("POST", "/v1/users/{}/follow", r -> follow(r, true));
        on("POST", "/v1/users/{}/unfollow", r -> follow(r, false));
        // follows(r, byField, listField) keeps the rows where the user is on the byField side and
        // lists the users on the listField side. Here that gives the people this user follows, and
        // on the next route the people who follow this user.
        on("GET", "/v1/users/{}/following", r -> follows(r, "follower_id", "followed_id"));
        on("GET", "/v1/users/{}/followers", r -> follows(r, "followed_id", "follower_id"));
        on("GET", "/v1/users/{}/scores", r -> scores(userRow(r.params[0])));
        on("POST", "/v1/users/{}/scores", this::createScores);
        // With two {} groups, params[0] is the user id and params[1] is the award id.
        on("GET", "/v1/users/{}/awards/{}", r -> awardProgress(userRow(r.params[0]), row("awards", r.params[1])));
        on("GET", "/v1/users/{}/awards", this::awards);
        on("POST", "/v1/device_tokens", this::registerDevice);
        on("DELETE", "/v1/device_tokens/{}", this::unregisterDevice);
        // news and comments
        on("GET", "/v1/news", r -> page(r, map(sorted(store.all("news"), "created_at", true), this::article), 10));
        on("GET", "/v1/news/{}", this::showArticle);
        on("GET", "/v1/news/{}/comments", this::comments);
        on("POST", "/v1/news/{}/comments", this::postComment);
        on("POST", "/v1/comments/{}/reports", this::report);
        on("POST", "/v1/comments/{}/like", r -> comment(vote(r, "comments", "comment_votes", "comment_id", "comment"), r.me));
        // dialogs and chat rooms
        on("GET", "/v1/dialogs/unread", r -> object().put("count",
                store.where("dialogs", d -> r.user().get("id").asText().equals(text(d, "unread_for"))).size()));
        on("GET", "/v1/dialogs", r -> page(r, map(sorted(dialogsOf(r.user()), "updated_at", true), d -> dialog(d, r.me)), 20));
        on("GET", "/v1/dialogs/{}/dialog_messages", this::dialogMessages);
        // dialogBetween returns the existing dialog between the two users, whichever of them is
        // user_a, or creates one. Posting twice therefore gives back the same dialog.
        on("POST", "/v1/dialogs", r -> dialog(dialogBetween(r.user(), userRow(need(r, "user_id"))), r.me));
        on("GET", "/v1/chat_room_messages", r -> messages(r, store.where("chat_messages", "chat_room_id", need(r, "chat_room_id")), this::chatMessage));
        // catalogue
        on("GET", "/v1/genres", r -> object().set("genres", map(store.all("genres"), this::genre)));
        // The per-page size is the number of matching radios (at least 1), so without a page
        // parameter the whole list comes on page 1.
        on("GET", "/v1/genres/{}/radios", r -> {
            ArrayNode radios = map(store.where("radios", x -> ids(x, "genre_ids").contains(row("genres", r.params[0]).get("id").asText())), x -> radio(x, r.me, true));
            return page(r, radios, Math.max(1, radios.size()));
        });
        on("GET", "/v1/radios/recommended", r -> page(r, map(recommended(r.me), x -> radio(x, r.me, true)), 10));
        // byDesc sorts by listeners() from high to low and breaks ties by ascending id.
        on("GET", "/v1/radios/popular", r -> page(r, map(byDesc(store.all("radios"), this::listeners), x -> radio(x, r.me, true)), 10));
        on("GET", "/v1/radios/{}", r -> radio(row("radios", r.params[0]), r.me, true));
        // The sort key is the average mark × 1000 plus the review count. An average of 4.5 over 2
        // reviews gives 4502, which beats 4.0 over 3 reviews at 4003, so the count only decides
        // between songs with equal averages.
        on("GET", "/v1/songs/top_charts", r -> page(r, map(byDesc(store.all("songs"), s -> mark(reviewsOf("songs", s)) * 1000 + reviewsOf("songs", s).size()), s -> miniSong(s, r.me)), 20));
        on("GET", "/v1/songs/{}", r -> song(row("songs", r.params[0]), r.me));
        on("GET", "/v1/albums/{}", r -> album(row("albums", r.params[0]), r.me));
        on("GET", "/v1/artists/{}", r -> artist(row("artists", r.params[0]), r.me));
        on("GET", "/v1/url/{}/{}", r -> object().put("url", shareUrl(r.params[0], r.params[1])));
        // The (albums|songs) alternation is also a capture group. So params[0] is "albums" or
        // "songs", which doubles as the table name, and params[1] is the id.
        on("GET", "/v1/(albums|songs)/{}/reviews", r -> page(r, map(sorted(reviewsOf(r.params[0], row(r.params[0], r.params[1])), "created_at", true), x -> review(x, r.me)), 20));
        on("POST", "/v1/(albums|songs)/{}/reviews", this::postReview);
        on("POST", "/v1/reviews/{}/like", r -> review(vote(r, "reviews", "review_votes", "review_id", "review"), r.me));
        on("DELETE", "/v1/reviews/{}", this::deleteReview);
        on("GET", "/v1/search", this::search);
        on("GET", "/v1/search/{}", this::searchKind);
        // podcasts and favourites
        on("GET", "/v2/favorites", r -> page(r, map(store.where("favorites", "user_id", r.user().get("id").asText()), f -> favorite(f, r.me)), 20));
        on("POST", "/v2/favorites", this::addFavorite);
        on("DELETE", "/v2/favorites", this::removeFavorite);
        on("GET", "/v2/podcasts", r -> page(r, map(store.all("podcasts"), p -> podcast(p, r.me, false)), 10));
        on("GET", "/v2/podcasts/{}", r -> podcast(row("podcasts", r.params[0]), r.me, true));
        on("GET", "/v2/podcasts/{}/podcast_episodes", r -> page(r, map(store.where("episodes", "podcast_id", row("podcasts", r.params[0]).get("id").asText()), e -> episode(e, r.me)), 20));
        // Here the page size comes from the count query parameter and defaults to 20, unlike the
        // fixed sizes of most other pages.
        on("GET", "/v2/users/{}/podcasts", r -> page(r, map(store.where("podcasts", "user_id", userRow(r.params[0]).get("id").asText()), p -> podcast(p, r.me, false)), r.qInt("count", 20)));
        on("GET", "/v2/podcast_episodes/{}/reviews", r -> page(r, map(sorted(store.where("episode_reviews", "episode_id", row("episodes", r.params[0]).get("id").asText()), "created_at", true), x -> episodeReview(x, r.me)), r.qInt("count", 20)));
        on("POST", "/v2/podcast_episodes/{}/reviews", this::postEpisodeReview);
    }

    /**
     * Each "{}" becomes a group that captures one path segment. Any other regex syntax in the
     * path, such as an alternation, stays as it is and can capture too.
     */
    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), handler));
    }

    /**
     * A path that some pattern matches with the wrong method gives 405; a path no pattern matches
     * gives 404. DELETE /v1/news is an example of the first case. Captured segments are
     * URL-decoded as UTF-8, so "%C3%A9" arrives as "é" and "+" as a space.
     */
    Object handle(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            // params holds one entry per capture group, so the (albums|songs) routes get two
            // entries.
            req.params = new String[m.groupCount()];
            for (int i = 0; i < m.groupCount(); i++) req.params[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            return route.handler.handle(req);
        }
        throw pathKnown ? new Fail(405, "method_not_allowed", req.method + " is not allowed on " + req.path)
                : new Fail(404, "not_found", "No route " + req.path);
    }

    // ---- users ---------------------------------------------------------------------------------

    private Object login(Req r) {
        JsonNode u = r.json().path("user");
        // The sign-in name comes from user.email and falls back to user.login when email is
        // missing or null.
        String email = u.path("email").asText(u.path("login").asText(""));
        // the sign-in field takes an e-mail or a login name
        ObjectNode user = store.first("users", x -> email.equalsIgnoreCase(text(x, "email")) || email.equalsIgnoreCase(text(x, "username")));
        // An unknown name and a wrong password give the same 422. The name is compared without
        // regard to case, but the password must match exactly.
        if (user == null || !u.path("password").asText("").equals(text(user, "password"))) {
            throw new Fail(422, "invalid_credentials", "Wrong e-mail or password");
        }
        // Passing the row as both arguments makes the reply include the e-mail, the
        // authentication_token and the settings.
        return user(user, user);
    }

    private Object signUp(Req r) {
        JsonNode u = r.json().path("user");
        String email = u.path("email").asText("").trim();
        String password = u.path("password").asText("");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, "invalid_email", "E-mail is invalid");
        if (password.length() < 6) throw new Fail(422, "invalid_password", "Password is too short (minimum is 6 characters)");
        // If password_confirmation is missing, the password itself is used as the default, so
        // leaving the confirmation out is accepted.
        if (password.equals(u.path("password_confirmation").asText(password)) == false) {
            throw new Fail(422, "invalid_password", "Password confirmation doesn't match");
        }
        if (store.first("users", x -> email.equalsIgnoreCase(text(x, "email"))) != null) {
            throw new Fail(422, "email_taken", "E-mail has already been taken");
        }
        ObjectNode user = newUser(email);
        user.put("password", password);
        // A username sent here replaces the "user<id>" default that newUser set. Each of these
        // fields is stored as text.
        for (String f : new String[]{"first_name", "last_name", "username", "city", "language"}) {
            if (u.hasNonNull(f)) user.put(f, u.get(f).asText());
        }
        return user(user, user);
    }

    /**
     * The username is built from the id that insert gave the row. For example, id 7 gives "user7".
     * An identity login without an e-mail gets the empty string as its e-mail.
     */
    private ObjectNode newUser(String email) {
        ObjectNode user = store.insert("users", object().put("email", email).put("authentication_token", StandInServer.newToken())
                .put("gender", "unknown").put("role", "user").put("language", "en").put("created_at", now()));
        user.put("username", "user" + user.get("id").asText());
        return user;
    }

    /** The identity body: {"identity":{provider, uid, token, email, first_name, last_name}} (a flat object is read too). */
    private static JsonNode identity(Req r) {
        JsonNode body = r.json();
        JsonNode id = body.has("identity") ? body.get("identity") : body.has("user") ? body.get("user") : body;
        if (id.path("provider").asText("").isEmpty() || id.path("uid").asText("").isEmpty()) {
            throw new Fail(422, "invalid_identity", "provider and uid are required");
        }
        return id;
    }

    private Object identityLogin(Req r) {
        JsonNode id = identity(r);
        // The provider is lower-cased, so "VK" and "vk" find the same network_accounts entry.
        String provider = id.get("provider").asText().toLowerCase(Locale.US);
        ObjectNode user = store.first("users", u -> id.get("uid").asText().equals(u.path("network_accounts").path(provider).path("uid").asText(null)));
        // If no user has this provider uid yet, the e-mail is tried next, and then a new user is
        // created. Only these two cases link the identity; a user found by uid is returned
        // unchanged.
        if (user == null) {
            String email = id.path("email").asText("");
            user = email.isEmpty() ? null : store.first("users", u -> email.equalsIgnoreCase(text(u, "email")));
            if (user == null) {
                user = newUser(email);
                user.put("first_name", id.path("first_name").asText(null)).put("last_name", id.path("last_name").asText(null));
            }
            connect(user, provider, id);
        }
        return user(user, user);
    }

    private Object identityConnect(Req r) {
        JsonNode id = identity(r);
        String provider = id.get("provider").asText().toLowerCase(Locale.US);
        // The caller's own row is left out by object identity. Re-linking a uid that already
        // belongs to the caller therefore passes, and any other owner gives 422.
        ObjectNode other = store.first("users", u -> u != r.me && id.get("uid").asText().equals(u.path("network_accounts").path(provider).path("uid").asText(null)));
        if (other != null) throw new Fail(422, "identity_taken", "This account is connected to another user");
        connect(r.user(), provider, id);
        ObjectNode reply = object();
        reply.putObject("response").set("user", user(r.me, r.me));
        return reply;
    }

    private void connect(ObjectNode user, String provider, JsonNode id) {
        // The entry's id is accounts.size() measured after putObject has added or replaced the
        // provider. The first network linked gets "1", and re-linking an existing provider keeps
        // the same count.
        ObjectNode accounts = user.has("network_accounts") ? (ObjectNode) user.get("network_accounts") : user.putObject("network_accounts");
        // The full name is first plus last name. When both are empty it falls back to full_name,
        // then to name, and otherwise stays null.
        String name = (id.path("first_name").asText("") + " " + id.path("last_name").asText("")).trim();
        accounts.putObject(provider).put("id", String.valueOf(accounts.size())).put("uid", id.get("uid").asText())
                .put("full_name", name.isEmpty() ? id.path("full_name").asText(id.path("name").asText(null)) : name);
    }

    private Object restorePassword(Req r) {
        // The e-mail is read from the query, not from a JSON body, and it is matched without
        // regard to case.
        String email = need(r, "email");
        if (store.first("users", u -> email.equalsIgnoreCase(text(u, "email"))) == null) {
            throw new Fail(404, "email_not_found", "No user with this e-mail");
        }
        store.insert("password_resets", object().put("email", email).put("token", StandInServer.newToken()).put("created_at", now()));
        return object();
    }

    private Object updateUser(Req r) {
        ObjectNode user = userRow(r.params[0]);
        // The path user must be the caller's own row object; editing anyone else gives 403.
        if (user != r.user()) throw new Fail(403, "forbidden", "You can only edit yourself");
        List<Part> parts = StandInServer.multipart(r);
        String current = null, password = null;
        // The password parts are read in a first pass. A wrong current password or one that is too
        // short then fails before any field is written.
        for (Part p : parts) {
            if ("user[current_password]".equals(p.name)) current = p.text();
            if ("user[password]".equals(p.name)) password = p.text();
        }
        // If no password is stored, as for a user created by identity login, a new password is
        // accepted without a current one.
        if (password != null && (user.hasNonNull("password") && !user.get("password").asText().equals(current))) {
            throw new Fail(422, "invalid_password", "Current password is wrong");
        }
        if (password != null && password.length() < 6) throw new Fail(422, "invalid_password", "Password is too short (minimum is 6 characters)");
        for (Part p : parts) {
            // Only parts named user[word] are applied, and current_password is skipped. This means
            // user[password] is stored as the new plain-text password by the final else branch.
            Matcher m = Pattern.compile("user\\[(\\w+)]").matcher(String.valueOf(p.name));
            if (!m.matches() || m.group(1).equals("current_password")) continue;
            String field = m.group(1);
            // A file part is stored as a base64 upload, and "<field>_url" points to it. For
            // example, user[photo] with "me.jpg" gives photo_url = <server>/uploads/<upload
            // id>.jpg; a file name without a dot gets ".bin".
            if (p.filename != null) {
                ObjectNode upload = store.insert("uploads", object().put("content_type", p.contentType)
                        .put("data", Base64.getEncoder().encodeToString(p.data)));
                String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.') + 1) : "bin";
                user.put(field + "_url", server.url() + "/uploads/" + upload.get("id").asText() + "." + ext);
            } else if (field.endsWith("notification_settings") || p.contentType.startsWith("application/json")) {
                user.set(field, parse(p.text()));
            } else if (field.equals("email")) {
                String email = p.text().trim();
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, "invalid_email", "E-mail is invalid");
                if (store.first("users", u -> u != user && email.equalsIgnoreCase(text(u, "email"))) != null) {
                    throw new Fail(422, "email_taken", "E-mail has already been taken");
                }
                user.put("email", email);
            } else {
                user.put(field, p.text());
            }
        }
        return user(user, user);
    }

    /**
     * Following a user you already follow, or unfollowing one you don't, changes nothing and still
     * returns {}. A notification is made only when a new follow edge is inserted.
     */
    private Object follow(Req r, boolean follow) {
        ObjectNode him = userRow(r.params[0]);
        String me = r.user().get("id").asText(), his = him.get("id").asText();
        if (me.equals(his)) throw new Fail(422, "follow_self", "You cannot follow yourself");
        ObjectNode edge = store.first("follows", f -> me.equals(text(f, "follower_id")) && his.equals(text(f, "followed_id")));
        if (follow && edge == null) {
            store.insert("follows", object().put("follower_id", me).put("followed_id", his).put("created_at", now()));
            notify(his, r.me, "user", "users", me, " started following you");
        } else if (!follow && edge != null) {
            store.delete("follows", edge.get("id").asText());
        }
        return object();
    }

    private Object follows(Req r, String byField, String listField) {
        ObjectNode user = userRow(r.params[0]);
        ArrayNode all = map(store.where("follows", byField, user.get("id").asText()),
                f -> miniUser(userRow(text(f, listField)), r.me));
        // Paging here uses count and offset, not page. The page reported is offset/count + 1, so
        // offset 40 with count 20 gives page 3. count is at least 1 and offset at least 0.
        int count = Math.max(1, r.qInt("count", 20)), offset = Math.max(0, r.qInt("offset", 0));
        ObjectNode reply = object();
        ArrayNode list = reply.putArray("list");
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) list.add(all.get(i));
        reply.putObject("meta").putObject("pagination").put("page", offset / count + 1).put("per_page", count).put("total", all.size());
        return reply;
    }

    /**
     * genre_ids is a comma-separated list. Unknown ids are dropped, and repeated ids are kept once
     * in first-seen order. "1, 2,2,9" with no genre 9 leaves {1, 2} and fails with 422. A missing
     * parameter becomes the text "null", which matches no genre.
     */
    private Object createScores(Req r) {
        ObjectNode user = userRow(r.params[0]);
        if (user != r.user()) throw new Fail(403, "forbidden", "You can only pick your own genres");
        Set<String> genres = new LinkedHashSet<>();
        for (String id : String.valueOf(r.q("genre_ids")).split(",")) {
            if (store.get("genres", id.trim()) != null) genres.add(id.trim());
        }
        if (genres.size() < 3) throw new Fail(422, "too_few_genres", "Pick at least 3 genres");
        // putArray replaces the whole preference list rather than adding to it.
        ArrayNode ids = user.putArray("preference_genre_ids");
        genres.forEach(ids::add);
        return object().set("scores", preferences(user));
    }

    private Object awards(Req r) {
        ObjectNode user = userRow(r.params[0]);
        String genre = r.q("genre_id");
        // Without genre_id every award is listed. The page() envelope is then split so that the
        // list goes under "awards" next to its meta.
        ArrayNode list = map(store.where("awards", a -> genre == null || genre.equals(text(a, "genre_id"))), a -> awardProgress(user, a));
        ObjectNode paged = page(r, list, 10);
        ObjectNode reply = object();
        reply.set("awards", paged.get("list"));
        reply.set("meta", paged.get("meta"));
        return reply;
    }

    private Object registerDevice(Req r) {
        JsonNode t = r.json().path("device_token");
        // The secret is read from device_token.secret and falls back to device_token.token.
        String secret = t.path("secret").asText(t.path("token").asText(""));
        if (secret.isEmpty()) throw new Fail(422, "invalid_token", "The device token is empty");
        String me = r.user().get("id").asText();
        // A secret already on record is reused and moved to the caller, so the same device signing
        // in with another user takes the row over.
        ObjectNode row = store.first("device_tokens", d -> secret.equals(text(d, "secret")));
        if (row == null) row = store.insert("device_tokens", object().put("secret", secret).put("type_cd", 0).put("created_at", now()));
        row.put("user_id", me).put("updated_at", now());
        ObjectNode reply = row.deepCopy();
        // The copy holds id and user_id as numbers, while the stored row keeps them as strings.
        // Integer.parseInt relies on user ids being integer strings.
        reply.put("id", row.get("id").asInt()).put("user_id", Integer.parseInt(me));
        return reply;
    }

    private Object unregisterDevice(Req r) {
        // The path segment is matched against the device's secret, not its row id. An unknown
        // secret and another user's secret both give 404.
        ObjectNode row = store.first("device_tokens", d -> r.params[0].equals(text(d, "secret")));
        if (row == null || !r.user().get("id").asText().equals(text(row, "user_id"))) {
            throw new Fail(404, "not_found", "No such device token");
        }
        store.delete("device_tokens", row.get("id").asText());
        return object();
    }

    // ---- news and comments --------------------------------------------------------------------

    private Object showArticle(Req r) {
        ObjectNode news = row("news", r.params[0]);
        // Each GET of an article adds one to its views_count before it is rendered.
        news.put("views_count", news.path("views_count").asInt() + 1);
        return article(news);
    }

    /** Newest first; with start_id, the comments older than that one. */
    private Object comments(Req r) {
        String news = row("news", r.params[0]).get("id").asText();
        // Sorted by numeric id from high to low. meta.total counts all comments of the article,
        // whatever start_id and count leave out.
        List<ObjectNode> all = sorted(store.where("comments", "news_id", news), "id", true);
        String start = r.q("start_id");
        ObjectNode reply = object();
        ArrayNode list = reply.putArray("comments");
        // With comment ids 5, 8 and 12, start_id=12 and count=1 return only 8. A start_id that is
        // not an integer string makes parseInt throw.
        all.stream().filter(c -> start == null || num(c) < Integer.parseInt(start)).limit(Math.max(0, r.qInt("count", 20)))
                .forEach(c -> list.add(comment(c, r.me)));
        reply.putObject("meta").put("total", all.size());
        return reply;
    }

    private Object postComment(Req r) {
        ObjectNode news = row("news", r.params[0]);
        JsonNode c = r.json().path("comment");
        String text = c.path("text").asText("").trim();
        if (text.isEmpty()) throw new Fail(422, "empty_text", "Comment can't be blank");
        ObjectNode me = r.user();
        ObjectNode row = store.insert("comments", object().put("news_id", news.get("id").asText()).put("user_id", me.get("id").asText())
                .put("text", text).put("created_at", now()));
        // The recipient is kept and notified only if such a user exists. Then the commenter's
        // followers are notified.
        String recipient = c.path("recipient_id").asText(null);
        if (recipient != null && store.get("users", recipient) != null) {
            row.put("recipient_id", recipient);
            notify(recipient, me, "comment", "comments", row.get("id").asText(), " replied to your comment");
        }
        for (ObjectNode f : store.where("follows", "followed_id", me.get("id").asText())) {
            notify(text(f, "follower_id"), me, "news", "news", news.get("id").asText(), " commented on " + text(news, "subject"));
        }
        // Checked after the insert, so the new comment already counts toward award progress.
        awardsReached(me);
        return comment(row, me);
    }

    private Object report(Req r) {
        ObjectNode comment = row("comments", r.params[0]);
        String type = r.json().path("report").path("type").asText("");
        if (type.isEmpty()) throw new Fail(422, "invalid_report", "Report type is missing");
        ObjectNode report = store.insert("reports", object().put("comment_id", comment.get("id").asText())
                .put("user_id", r.user().get("id").asText()).put("type", type).put("created_at", now()));
        ObjectNode reply = object();
        reply.putObject("response").putObject("report").put("id", report.get("id").asText()).put("type", type);
        return reply;
    }

    /** Records the caller's up/down vote (one per user) and notifies the author. */
    private ObjectNode vote(Req r, String table, String votes, String key, String type) {
        ObjectNode target = row(table, r.params[0]);
        String vote = need(r, "vote_type").toLowerCase(Locale.US);
        if (!vote.equals("up") && !vote.equals("down")) throw new Fail(422, "invalid_vote", "vote_type is up or down");
        String me = r.user().get("id").asText(), id = target.get("id").asText();
        // Voting on your own comment or review gives 422.
        if (me.equals(text(target, "user_id"))) throw new Fail(422, "vote_self", "You cannot vote for yourself");
        // There is one vote row per user and target. A later vote overwrites the stored up or
        // down, and the author is notified again each time.
        ObjectNode row = store.first(votes, v -> id.equals(text(v, key)) && me.equals(text(v, "user_id")));
        if (row == null) row = store.insert(votes, object().put(key, id).put("user_id", me));
        row.put("vote", vote);
        notify(text(target, "user_id"), r.me, type, table, id, vote.equals("up") ? " liked your " + type : " disliked your " + type);
        // Returns the target row itself so that the route can render it with the new karma.
        return target;
    }

    // ---- dialogs ------------------------------------------------------------------------------

    List<ObjectNode> dialogsOf(ObjectNode user) {
        String me = user.get("id").asText();
        return store.where("dialogs", d -> me.equals(text(d, "user_a")) || me.equals(text(d, "user_b")));
    }

    private ObjectNode dialogBetween(ObjectNode me, ObjectNode him) {
        String a = me.get("id").asText(), b = him.get("id").asText();
        if (a.equals(b)) throw new Fail(422, "dialog_self", "You cannot write to yourself");
        // The pair is matched in either order. For users 3 and 9, a dialog stored as (9, 3) is
        // found and returned, not duplicated.
        ObjectNode d = store.first("dialogs", x -> (a.equals(text(x, "user_a")) && b.equals(text(x, "user_b")))
                || (b.equals(text(x, "user_a")) && a.equals(text(x, "user_b"))));
        return d != null ? d : store.insert("dialogs", object().put("user_a", a).put("user_b", b).put("updated_at", now()));
    }

    private Object dialogMessages(Req r) {
        ObjectNode d = row("dialogs", r.params[0]);
        String me = r.user().get("id").asText();
        if (!me.equals(text(d, "user_a")) && !me.equals(text(d, "user_b"))) throw new Fail(403, "forbidden", "Not your dialog");
        // Opening the messages clears the unread flag only when it is set for the caller.
        if (me.equals(text(d, "unread_for"))) d.remove("unread_for");
        return messages(r, store.where("dialog_messages", "dialog_id", d.get("id").asText()), this::dialogMessage);
    }

    /** Messages newest first; since_id keeps the newer ones, count the first few. */
    private Object messages(Req r, List<ObjectNode> rows, Function<ObjectNode, JsonNode> render) {
        String since = r.q("since_id");
        // Sorted by id from high to low. since_id keeps only messages with a larger id, so a
        // client polling with its newest id gets just what came after it.
        List<ObjectNode> list = sorted(rows, "id", true).stream().filter(m -> since == null || num(m) > Integer.parseInt(since))
                .collect(Collectors.toList());
        // Without count, every remaining message goes on one page. With count, that value is the
        // page size and page selects the slice.
        return page(r, map(list, render), r.q("count") == null ? Math.max(1, list.size()) : r.qInt("count", 20));
    }

    /** Stores a dialog message sent over the websocket; the other user gets it as unread. */
    ObjectNode addDialogMessage(ObjectNode user, String dialogId, String text, String songId) {
        ObjectNode d = store.get("dialogs", dialogId);
        String me = user.get("id").asText();
        // && binds before ||, so the message is refused when the dialog is missing or when the
        // user is neither user_a nor user_b.
        if (d == null || !me.equals(text(d, "user_a")) && !me.equals(text(d, "user_b"))) throw new Fail(403, "forbidden", "Not your dialog");
        requireMessage(text, songId);
        ObjectNode m = store.insert("dialog_messages", object().put("dialog_id", dialogId).put("user_id", me)
                .put("text", text).put("song_id", songId).put("created_at", now()));
        // The dialog is marked unread for the other participant and moves up the updated_at
        // ordering used by GET /v1/dialogs.
        d.put("updated_at", now()).put("unread_for", me.equals(text(d, "user_a")) ? text(d, "user_b") : text(d, "user_a"));
        d.put("last_message_id", m.get("id").asText());
        return m;
    }

    ObjectNode addChatMessage(ObjectNode user, String chatRoomId, String text, String songId) {
        // A chat room id is valid when some radio has it as its chat_room_id, or has it as its own
        // id when chat_room_id is not set.
        if (store.first("radios", x -> chatRoomId.equals(chatRoomOf(x))) == null) throw new Fail(404, "not_found", "No chat room " + chatRoomId);
        requireMessage(text, songId);
        return store.insert("chat_messages", object().put("chat_room_id", chatRoomId).put("user_id", user.get("id").asText())
                .put("text", text).put("song_id", songId).put("created_at", now()));
    }

    private void requireMessage(String text, String songId) {
        // A message passes with non-blank text or with a song id found in the store. Text "  "
        // together with a known song passes; "  " with an unknown song gives 422.
        if ((text == null || text.trim().isEmpty()) && (songId == null || store.get("songs", songId) == null)) {
            throw new Fail(422, "empty_message", "A message needs text or a song");
        }
    }

    void markDialogRead(ObjectNode user, String dialogId) {
        ObjectNode d = store.get("dialogs", dialogId);
        // An unknown dialog, or one not flagged for this user, is left alone without an error.
        if (d != null && user.get("id").asText().equals(text(d, "unread_for"))) d.remove("unread_for");
    }

    ObjectNode userByToken(String token) {
        // A null token gives null, which ChatSocket reports as unauthorized.
        return token == null ? null : store.first("users", u -> token.equals(text(u, "authentication_token")));
    }

    // ---- reviews ------------------------------------------------------------------------------

    private Object postReview(Req r) {
        ObjectNode target = row(r.params[0], r.params[1]);
        JsonNode body = r.json().path("review");
        // A missing or non-numeric mark reads as 0 and is refused together with anything outside 1
        // to 5.
        int mark = body.path("mark").asInt(0);
        if (mark < 1 || mark > 5) throw new Fail(422, "invalid_mark", "Mark must be from 1 to 5");
        String me = r.user().get("id").asText(), id = target.get("id").asText();
        // There is one review per user per album or song. Posting again updates the subject, text
        // and mark, and keeps the review's created_at.
        ObjectNode review = store.first("reviews", x -> r.params[0].equals(text(x, "target")) && id.equals(text(x, "target_id")) && me.equals(text(x, "user_id")));
        boolean created = review == null;
        if (created) review = store.insert("reviews", object().put("target", r.params[0]).put("target_id", id).put("user_id", me).put("created_at", now()));
        review.put("subject", body.path("subject").asText("")).put("text", body.path("text").asText("")).put("mark", mark);
        // Followers are notified only when the review is new and is of a song. Album reviews and
        // edits notify no one.
        if (created && r.params[0].equals("songs")) {
            for (ObjectNode f : store.where("follows", "followed_id", me)) {
                notify(text(f, "follower_id"), r.me, "song", "songs", id, " reviewed " + text(target, "name"));
            }
        }
        if (created) awardsReached(r.me);
        return review(review, r.me);
    }

    private Object deleteReview(Req r) {
        ObjectNode review = row("reviews", r.params[0]);
        if (!r.user().get("id").asText().equals(text(review, "user_id"))) throw new Fail(403, "forbidden", "Not your review");
        store.delete("reviews", review.get("id").asText());
        // The review's votes are deleted with it, so karma() no longer finds them.
        for (ObjectNode v : store.where("review_votes", "review_id", review.get("id").asText())) store.delete("review_votes", v.get("id").asText());
        return object();
    }

    private Object postEpisodeReview(Req r) {
        ObjectNode episode = row("episodes", r.params[0]);
        // Unlike album and song reviews, episode reviews are read from query parameters such as
        // review[mark], not from a JSON body.
        int mark = r.qInt("review[mark]", 0);
        if (mark < 1 || mark > 5) throw new Fail(422, "invalid_mark", "Mark must be from 1 to 5");
        String me = r.user().get("id").asText(), id = episode.get("id").asText();
        ObjectNode review = store.first("episode_reviews", x -> id.equals(text(x, "episode_id")) && me.equals(text(x, "user_id")));
        if (review == null) review = store.insert("episode_reviews", object().put("episode_id", id).put("user_id", me).put("created_at", now()));
        review.put("mark", mark).put("text", r.query.getOrDefault("review[text]", "")).put("subject", r.query.getOrDefault("review[subject]", ""));
        return episodeReview(review, r.me);
    }

    // ---- favourites ---------------------------------------------------------------------------

    private ObjectNode favoriteRow(Req r) {
        // The type is lower-cased, so "Radio" and "radio" both work, and it is stored lower-case.
        String type = need(r, "favorite_type").toLowerCase(Locale.US), id = need(r, "favorite_id");
        if (!type.equals("radio") && !type.equals("podcast")) throw new Fail(422, "invalid_type", "favorite_type is Radio or Podcast");
        // Called only for its 404 when the radio or podcast does not exist.
        row(type.equals("radio") ? "radios" : "podcasts", id);
        String me = r.user().get("id").asText();
        ObjectNode f = store.first("favorites", x -> me.equals(text(x, "user_id")) && type.equals(text(x, "favorite_type")) && id.equals(text(x, "favorite_id")));
        // Returns the stored favourite, or a new node that has not been saved and has no id. The
        // two callers tell these apart with has("id").
        return f != null ? f : object().put("user_id", me).put("favorite_type", type).put("favorite_id", id);
    }

    private Object addFavorite(Req r) {
        ObjectNode f = favoriteRow(r);
        if (!f.has("id")) store.insert("favorites", f.put("created_at", now()));
        return favorite(f, r.me);
    }

    private Object removeFavorite(Req r) {
        ObjectNode f = favoriteRow(r);
        if (!f.has("id")) throw new Fail(404, "not_found", "Not a favourite");
        store.delete("favorites", f.get("id").asText());
        return object();
    }

    // ---- search -------------------------------------------------------------------------------

    private static final String[][] KINDS = {{"song", "songs"}, {"album", "albums"}, {"artist", "artists"},
            {"user", "users"}, {"radio", "radios"}, {"podcast", "podcasts"}};

    private List<ObjectNode> found(String table, String query) {
        // The query is lower-cased and trimmed. A blank query matches nothing and returns an empty
        // list instead of every row.
        String q = query.toLowerCase(Locale.US).trim();
        // Users match on "first last username" as one string. Songs also match on their artist's
        // name, and other kinds on name alone. The matching is a case-insensitive substring test.
        Predicate<ObjectNode> match = table.equals("users")
                ? u -> (text(u, "first_name") + " " + text(u, "last_name") + " " + text(u, "username")).toLowerCase(Locale.US).contains(q)
                : x -> String.valueOf(text(x, "name")).toLowerCase(Locale.US).contains(q)
                || table.equals("songs") && String.valueOf(text(artistOfSong(x), "name")).toLowerCase(Locale.US).contains(q);
        // Results are sorted by ascending id, which searchKind relies on for its next_id cursor.
        return q.isEmpty() ? new ArrayList<>() : sorted(store.where(table, match), "id", false);
    }

    private JsonNode render(String table, ObjectNode row, ObjectNode me) {
        switch (table) {
            case "songs": return miniSong(row, me);
            case "albums": return miniAlbum(row);
            case "artists": return miniArtist(row);
            case "users": return miniUser(row, me);
            case "radios": return radio(row, me, false);
            default: return podcast(row, me, false);
        }
    }

    private Object search(Req r) {
        String query = need(r, "query");
        ObjectNode reply = object();
        int total = 0;
        // Each kind shows at most its first 5 results, while meta.count gives the full number. The
        // top-level count is the sum over all six kinds.
        for (String[] kind : KINDS) {
            List<ObjectNode> rows = found(kind[1], query);
            total += rows.size();
            ObjectNode part = reply.putObject(kind[1]);
            part.set("list", map(rows.subList(0, Math.min(5, rows.size())), x -> render(kind[1], x, r.me)));
            part.putObject("meta").put("count", rows.size());
        }
        reply.putObject("meta").put("count", total);
        return reply;
    }

    /** One kind, 20 at a time; next_id is the last id sent when more follow. */
    private Object searchKind(Req r) {
        String table = null;
        // The path segment is the singular kind, for example "song", and is looked up in the first
        // column of KINDS.
        for (String[] kind : KINDS) if (kind[0].equals(r.params[0])) table = kind[1];
        if (table == null) throw new Fail(404, "not_found", "No search for " + r.params[0]);
        String next = r.q("next_id");
        List<ObjectNode> rows = found(table, need(r, "query")).stream()
                .filter(x -> next == null || num(x) > Integer.parseInt(next)).collect(Collectors.toList());
        List<ObjectNode> shown = rows.subList(0, Math.min(20, rows.size()));
        String t = table;
        ObjectNode reply = object();
        reply.set("search", map(shown, x -> render(t, x, r.me)));
        if (rows.size() > shown.size()) reply.put("next_id", shown.get(shown.size() - 1).get("id").asText());
        return reply;
    }

    static String tableOfUrlType(String type) {
        switch (type.toLowerCase(Locale.US)) {
            case "news": return "news";
            case "artist": return "artists";
            case "album": return "albums";
            case "song": return "songs";
            case "radio": return "radios";
            case "podcast": return "podcasts";
            case "podcastepisode": return "episodes";
            default: return null;
        }
    }

    private String shareUrl(String type, String id) {
        String table = tableOfUrlType(type);
        // Only the seven types listed in tableOfUrlType can be shared, and the type is matched
        // without regard to case. The row must exist, so a bad id gives 404.
        if (table == null) throw new Fail(404, "not_found", "Nothing to share of type " + type);
        row(table, id);
        return server.url() + "/web/" + type.toLowerCase(Locale.US) + "/" + id;
    }

    // ---- rendering ----------------------------------------------------------------------------

    private ObjectNode photos(String url, boolean isDefault) {
        // Every size entry points to the same URL with a 96×96 size. isDefault tells the client
        // whether this is a placeholder image.
        ObjectNode photos = object();
        int side = 96;
        for (String size : PHOTO_SIZES) {
            photos.putObject(size).put("url", url).put("width", side).put("height", side).put("default", isDefault);
        }
        return photos;
    }

    private ObjectNode image(String name) {
        return photos(server.url() + "/images/" + name + ".png", false);
    }

    private ObjectNode genre(ObjectNode g) {
        return object().put("id", text(g, "id")).put("name", text(g, "name")).put("color", text(g, "color")).put("alt_name", text(g, "alt_name"));
    }

    private ArrayNode genres(JsonNode row) {
        ArrayNode list = array();
        for (String id : ids(row, "genre_ids")) {
            ObjectNode g = store.get("genres", id);
            if (g != null) list.add(genre(g));
        }
        return list;
    }

    private ObjectNode miniArtist(ObjectNode a) {
        ObjectNode out = object().put("id", text(a, "id")).put("name", text(a, "name")).put("slug", slug(text(a, "name")));
        out.set("photo", image("artist-" + text(a, "id")));
        List<ObjectNode> reviews = new ArrayList<>();
        for (ObjectNode al : store.where("albums", "artist_id", text(a, "id"))) reviews.addAll(albumReviews(al));
        // The artist's rating is the average mark over reviews of all its albums and of those
        // albums' songs, and 0 when there are none.
        return out.put("rating", mark(reviews));
    }

    private ObjectNode miniAlbum(ObjectNode al) {
        ObjectNode out = object().put("id", text(al, "id")).put("name", text(al, "name")).put("slug", slug(text(al, "name")));
        out.set("photo", image("album-" + text(al, "id")));
        out.set("genres", genres(al));
        out.set("artist", miniArtist(row("artists", text(al, "artist_id"))));
        return out.put("rating", mark(albumReviews(al)));
    }

    private List<ObjectNode> albumReviews(ObjectNode al) {
        List<ObjectNode> reviews = reviewsOf("albums", al);
        for (ObjectNode s : store.where("songs", "album_id", text(al, "id"))) reviews.addAll(reviewsOf("songs", s));
        return reviews;
    }

    private ObjectNode miniSong(ObjectNode s, ObjectNode me) {
        List<ObjectNode> reviews = reviewsOf("songs", s);
        // The caller's own review of this song decides my_mark, which is 0 for an anonymous caller
        // or one who has not reviewed it.
        ObjectNode mine = me == null ? null : reviews.stream().filter(x -> text(me, "id").equals(text(x, "user_id"))).findFirst().orElse(null);
        ObjectNode album = row("albums", text(s, "album_id"));
        // rating and mark hold the same average of all marks.
        ObjectNode out = object().put("id", text(s, "id")).put("name", text(s, "name")).put("slug", slug(text(s, "name")))
                .put("rating", mark(reviews)).put("reviews_count", reviews.size()).put("mark", mark(reviews))
                .put("my_mark", mine == null ? 0 : mine.get("mark").asInt());
        out.set("album", miniAlbum(album));
        out.set("artist", miniArtist(artistOfSong(s)));
        out.set("genres", genres(s));
        return out;
    }

    private ObjectNode artistOfSong(ObjectNode s) {
        return row("artists", text(row("albums", text(s, "album_id")), "artist_id"));
    }

    private ObjectNode song(ObjectNode s, ObjectNode me) {
        ObjectNode out = miniSong(s, me).put("description", text(s, "description")).put("duration", s.path("duration").asInt());
        String id = text(s, "id");
        ObjectNode mine = me == null ? null : store.first("reviews", x -> "songs".equals(text(x, "target")) && id.equals(text(x, "target_id")) && text(me, "id").equals(text(x, "user_id")));
        if (mine != null) out.set("review", review(mine, me));
        List<String> genres = ids(s, "genre_ids");
        // Up to 5 other songs that share at least one genre, in store order. The first radio whose
        // song_ids lists this song is added without its current song.
        out.set("related_songs", map(store.where("songs", x -> !id.equals(text(x, "id")) && ids(x, "genre_ids").stream().anyMatch(genres::contains))
                .stream().limit(5).collect(Collectors.toList()), x -> miniSong(x, me)));
        ObjectNode radio = store.first("radios", x -> ids(x, "song_ids").contains(id));
        if (radio != null) out.set("radio", radio(radio, me, false));
        return out;
    }

    private ObjectNode album(ObjectNode al, ObjectNode me) {
        ObjectNode out = miniAlbum(al).put("description", text(al, "description"));
        // The album's rating is rounded to a whole number, so 4.5 becomes 5, while miniAlbum and
        // miniArtist keep the fraction.
        out.put("rating", Math.round(out.get("rating").asDouble()));
        if (al.has("release_year")) out.put("release_year", al.get("release_year").asInt());
        out.set("songs", map(store.where("songs", "album_id", text(al, "id")), s -> miniSong(s, me)));
        // A related album is any other album by the same artist or one sharing a genre. There is
        // no limit on how many are listed.
        out.set("related_albums", map(store.where("albums", x -> !Objects.equals(text(x, "id"), text(al, "id"))
                && (Objects.equals(text(x, "artist_id"), text(al, "artist_id")) || ids(x, "genre_ids").stream().anyMatch(ids(al, "genre_ids")::contains))), this::miniAlbum));
        return out;
    }

    private ObjectNode artist(ObjectNode a, ObjectNode me) {
        String id = text(a, "id");
        ObjectNode out = object().put("id", id).put("name", text(a, "name")).put("location", text(a, "location")).put("biography", text(a, "biography"));
        out.set("photo", image("artist-" + id));
        out.set("genres", genres(a));
        out.set("albums", map(store.where("albums", "artist_id", id), this::miniAlbum));
        out.set("related_artists", map(store.where("artists", x -> !id.equals(text(x, "id")) && ids(x, "genre_ids").stream().anyMatch(ids(a, "genre_ids")::contains)), this::miniArtist));
        return out;
    }

    /** The song a radio plays now: its songs back to back, looping, by their durations. */
    private ObjectNode currentSong(ObjectNode radio) {
        List<ObjectNode> songs = new ArrayList<>();
        for (String id : ids(radio, "song_ids")) if (store.get("songs", id) != null) songs.add(store.get("songs", id));
        // A song without a duration counts as 180 seconds, and any duration below 1 as 1 second.
        // With no known songs the cycle is 0 and there is no current song.
        int cycle = songs.stream().mapToInt(s -> Math.max(1, s.path("duration").asInt(180))).sum();
        if (cycle == 0) return null;
        // For durations 200 and 100 the cycle is 300. At epoch second 1 000 250, the offset is
        // 250; after the first song it is 50, and after the second it is -50, so the second song
        // is playing.
        long at = System.currentTimeMillis() / 1000 % cycle;
        for (ObjectNode s : songs) {
            at -= Math.max(1, s.path("duration").asInt(180));
            if (at < 0) return s;
        }
        return songs.get(0);
    }

    private String chatRoomOf(ObjectNode radio) {
        return radio.path("chat_room_id").asText(text(radio, "id"));
    }

    private long listeners(ObjectNode radio) {
        // The stored listeners_count plus the number of users who have this radio as a favourite.
        return radio.path("listeners_count").asInt() + store.where("favorites", f -> "radio".equals(text(f, "favorite_type")) && text(radio, "id").equals(text(f, "favorite_id"))).size();
    }

    private boolean isFavorite(ObjectNode me, String type, String id) {
        return me != null && store.first("favorites", f -> text(me, "id").equals(text(f, "user_id")) && type.equals(text(f, "favorite_type")) && id.equals(text(f, "favorite_id"))) != null;
    }

    private ObjectNode radio(ObjectNode r, ObjectNode me, boolean withSong) {
        String id = text(r, "id");
        ObjectNode out = object().put("id", id).put("name", text(r, "name")).put("description", text(r, "description"))
                .put("stream_url", absolute(text(r, "stream_url"))).put("cover", server.url() + "/images/radio-" + id + ".png")
                .put("origin_url", text(r, "origin_url")).put("slug", slug(text(r, "name")))
                .put("default_radio", r.path("default_radio").asBoolean()).put("listeners_count", listeners(r))
                .put("is_favorite", isFavorite(me, "radio", id)).put("support_regions", r.path("support_regions").asBoolean())
                .put("chat_room_id", chatRoomOf(r));
        out.set("genres", genres(r));
        // Only callers that pass withSong get current_song. Search results, favourites' podcasts
        // and the radio inside a song page leave it out.
        ObjectNode now = withSong ? currentSong(r) : null;
        if (now != null) out.set("current_song", miniSong(now, me).put("duration", now.path("duration").asInt()).put("description", text(now, "description")));
        return out;
    }

    private List<ObjectNode> recommended(ObjectNode me) {
        List<String> liked = me == null ? new ArrayList<>() : ids(me, "preference_genre_ids");
        // The key is shared preferred genres × 100000 plus listeners. A radio with 2 shared genres
        // and 30 listeners (200030) ranks above one with 1 shared genre and 5000 listeners
        // (105000). Anonymous callers get radios by listeners alone.
        return byDesc(store.all("radios"), x -> ids(x, "genre_ids").stream().filter(liked::contains).count() * 100000 + listeners(x));
    }

    private ObjectNode podcast(ObjectNode p, ObjectNode me, boolean withEpisodes) {
        String id = text(p, "id");
        List<ObjectNode> episodes = store.where("episodes", "podcast_id", id);
        // stream_url is the file of the first episode the store returns for this podcast, or null
        // when it has none. downloaded_episodes_count is fixed at 0.
        ObjectNode out = object().put("id", id).put("name", text(p, "name")).put("slug", slug(text(p, "name")))
                .put("description", text(p, "description")).put("created_at", text(p, "created_at")).put("podcast", true)
                .put("episodes_count", episodes.size()).put("downloaded_episodes_count", 0)
                .put("stream_url", episodes.isEmpty() ? null : absolute(text(episodes.get(0), "file")));
        out.set("photo", image("podcast-" + id));
        out.set("user", user(userRow(text(p, "user_id")), me));
        if (withEpisodes) out.set("episodes", map(episodes, e -> episode(e, me)));
        return out;
    }

    private ObjectNode episode(ObjectNode e, ObjectNode me) {
        List<ObjectNode> reviews = store.where("episode_reviews", "episode_id", text(e, "id"));
        ObjectNode out = object().put("id", text(e, "id")).put("name", text(e, "name")).put("description", text(e, "description"))
                .put("file", absolute(text(e, "file"))).put("duration", e.path("duration").asInt()).put("reviews_count", reviews.size())
                .put("episode", true).put("rating", Math.round(mark(reviews)));
        out.set("photo", image("episode-" + text(e, "id")));
        return out;
    }

    private ObjectNode episodeReview(ObjectNode x, ObjectNode me) {
        // In an episode review, rating repeats the mark and carma is fixed at 0. In a song or
        // album review, rating is the karma instead.
        ObjectNode out = object().put("id", text(x, "id")).put("subject", text(x, "subject")).put("text", text(x, "text"))
                .put("mark", x.path("mark").asInt()).put("rating", x.path("mark").asInt()).put("carma", 0)
                .put("created_at", text(x, "created_at"));
        out.set("user", user(userRow(text(x, "user_id")), me));
        return out;
    }

    private ObjectNode favorite(ObjectNode f, ObjectNode me) {
        boolean radio = "radio".equals(text(f, "favorite_type"));
        // The same item object is placed under both player_item and favorite.
        ObjectNode item = object().put("type", text(f, "favorite_type")).put("is_favorite", true);
        if (radio) item.set("radio", radio(row("radios", text(f, "favorite_id")), me, true));
        else item.set("podcast", podcast(row("podcasts", text(f, "favorite_id")), me, false));
        ObjectNode out = object().put("id", text(f, "id"));
        out.set("player_item", item);
        out.set("favorite", item);
        return out;
    }

    private ObjectNode article(ObjectNode n) {
        String id = text(n, "id");
        ObjectNode out = object().put("id", id).put("subject", text(n, "subject")).put("description", text(n, "description"))
                .put("created_at", text(n, "created_at")).put("views_count", n.path("views_count").asInt())
                .put("comments_count", store.where("comments", "news_id", id).size()).put("type", n.path("type").asInt());
        out.set("photo", image("news-" + id));
        out.set("genres", genres(n));
        return out;
    }

    private String myVote(String votes, String key, String id, ObjectNode me) {
        // Gives "up", "down" or null. An anonymous caller always gets null.
        ObjectNode v = me == null ? null : store.first(votes, x -> id.equals(text(x, key)) && text(me, "id").equals(text(x, "user_id")));
        return v == null ? null : text(v, "vote");
    }

    private int karma(String votes, String key, String id) {
        // Each up vote adds 1 and any other vote takes 1 away, so 3 up and 1 down give a karma of
        // 2.
        return store.where(votes, key, id).stream().mapToInt(v -> "up".equals(text(v, "vote")) ? 1 : -1).sum();
    }

    private ObjectNode comment(ObjectNode c, ObjectNode me) {
        String id = text(c, "id");
        ObjectNode out = object().put("id", id).put("text", text(c, "text")).put("created_at", text(c, "created_at"))
                .put("liked", myVote("comment_votes", "comment_id", id, me)).put("karma", karma("comment_votes", "comment_id", id));
        out.set("user", miniUser(userRow(text(c, "user_id")), me));
        if (c.hasNonNull("recipient_id")) out.set("recipient", miniUser(userRow(text(c, "recipient_id")), me));
        return out;
    }

    private List<ObjectNode> reviewsOf(String target, ObjectNode row) {
        String id = text(row, "id");
        return store.where("reviews", x -> target.equals(text(x, "target")) && id.equals(text(x, "target_id")));
    }

    private ObjectNode review(ObjectNode x, ObjectNode me) {
        String id = text(x, "id");
        int karma = karma("review_votes", "review_id", id);
        ObjectNode out = object().put("id", id).put("subject", text(x, "subject")).put("text", text(x, "text"))
                .put("created_at", text(x, "created_at")).put("liked", myVote("review_votes", "review_id", id, me))
                .put("karma", karma).put("mark", x.path("mark").asInt()).put("rating", karma);
        out.set("user", miniUser(userRow(text(x, "user_id")), me));
        if ("songs".equals(text(x, "target")) && store.get("songs", text(x, "target_id")) != null) {
            out.set("song", miniSong(store.get("songs", text(x, "target_id")), me));
        }
        return out;
    }

    private ObjectNode miniUser(ObjectNode u, ObjectNode me) {
        String id = text(u, "id");
        ObjectNode out = object().put("id", id).put("first_name", text(u, "first_name")).put("last_name", text(u, "last_name"))
                .put("username", text(u, "username")).put("role", u.path("role").asText("user")).put("language", text(u, "language"))
                .put("is_follow", me != null && store.first("follows", f -> text(me, "id").equals(text(f, "follower_id")) && id.equals(text(f, "followed_id"))) != null);
        // Uploaded photo and cover paths that start with "/" are made absolute. Without an upload,
        // a per-user placeholder URL is used and marked default.
        out.set("photo", u.hasNonNull("photo_url") ? photos(absolute(text(u, "photo_url")), false) : photos(server.url() + "/images/user-" + id + ".png", true));
        out.set("cover", u.hasNonNull("cover_url") ? photos(absolute(text(u, "cover_url")), false) : photos(server.url() + "/images/cover-" + id + ".png", true));
        return out;
    }

    /** The full user; the e-mail, settings and token only for the user himself. */
    private ObjectNode user(ObjectNode u, ObjectNode me) {
        String id = text(u, "id");
        ObjectNode out = miniUser(u, me).put("city", text(u, "city")).put("country", text(u, "country")).put("status", text(u, "status"))
                .put("gender", u.path("gender").asText("unknown"))
                .put("followers_count", store.where("follows", "followed_id", id).size())
                .put("following_count", store.where("follows", "follower_id", id).size());
        out.set("preferences", preferences(u));
        out.set("network_accounts", u.has("network_accounts") ? u.get("network_accounts") : object());
        // Object identity, not an id comparison, decides whether the private fields are added.
        if (u == me) {
            out.put("email", u.path("email").asText("")).put("authentication_token", text(u, "authentication_token"));
            for (String s : new String[]{"notification_settings", "email_notification_settings", "web_notification_settings"}) {
                // Each missing settings object defaults to all six switches on.
                out.set(s, u.has(s) ? u.get(s) : object().put("awards_new", true).put("messages_new", true).put("reviews_vote", true)
                        .put("comments_vote", true).put("followers_new", true).put("comments_reply", true));
            }
        }
        return out;
    }

    // ---- scores, awards, notifications -----------------------------------------------------------

    /** Points in a genre: 10 a review of a song or album of it, 2 a comment on news of it. */
    private int points(ObjectNode user, String genre) {
        // Two song reviews in genre 3 plus one comment on a genre 3 article give 10 + 10 + 2 = 22.
        // With genre null, every review or comment whose target still exists counts.
        String me = text(user, "id");
        int points = 0;
        for (ObjectNode r : store.where("reviews", "user_id", me)) {
            ObjectNode target = store.get(text(r, "target"), text(r, "target_id"));
            if (target != null && (genre == null || ids(target, "genre_ids").contains(genre))) points += 10;
        }
        for (ObjectNode c : store.where("comments", "user_id", me)) {
            ObjectNode news = store.get("news", text(c, "news_id"));
            if (news != null && (genre == null || ids(news, "genre_ids").contains(genre))) points += 2;
        }
        return points;
    }

    private ObjectNode score(ObjectNode user, ObjectNode genre, int total) {
        int n = points(user, text(genre, "id"));
        // The percent is this genre's share of all the user's points. With 22 points in total and
        // 10 here it is 45.45; a total of 0 gives 0 and avoids dividing by zero.
        ObjectNode out = object().put("id", text(genre, "id")).put("percent", total == 0 ? 0f : n * 100f / total).put("number", n);
        out.set("genre", genre(genre));
        return out;
    }

    private ArrayNode preferences(ObjectNode user) {
        int total = points(user, null);
        ArrayNode list = array();
        // Keeps the order the user picked and skips preferred genres that no longer exist.
        for (String id : ids(user, "preference_genre_ids")) if (store.get("genres", id) != null) list.add(score(user, store.get("genres", id), total));
        return list;
    }

    private Object scores(ObjectNode user) {
        int total = points(user, null);
        ObjectNode reply = object();
        List<String> preferred = ids(user, "preference_genre_ids");
        // Lists the genres the user prefers or has points in, with the most points first.
        reply.set("scores", map(byDesc(store.where("genres", g -> preferred.contains(text(g, "id")) || points(user, text(g, "id")) > 0),
                g -> points(user, text(g, "id"))), g -> score(user, g, total)));
        reply.set("preferences", preferences(user));
        List<ObjectNode> users = store.all("users");
        // A rank is 1 plus the number of users in the group with more points than this user. Ties
        // share a rank.
        Function<Predicate<ObjectNode>, Integer> rank = among -> 1 + (int) users.stream().filter(among).filter(u -> points(u, null) > total).count();
        Set<String> friends = store.where("follows", "follower_id", text(user, "id")).stream().map(f -> text(f, "followed_id")).collect(Collectors.toSet());
        int beaten = (int) users.stream().filter(u -> points(u, null) < total).count();
        reply.putObject("global_score").put("id", text(user, "id")).put("number", total).put("rank_count", rank.apply(u -> true))
                .put("friend_rank_count", rank.apply(u -> friends.contains(text(u, "id"))))
                .put("rank_percent", users.size() <= 1 ? 100 : beaten * 100 / (users.size() - 1))
                .put("locals_rank_count", rank.apply(u -> user.hasNonNull("city") && text(user, "city").equalsIgnoreCase(text(u, "city"))));
        return reply;
    }

    /** Progress is twice the points-earning actions (reviews and comments) in the award's genre, up to twice its max. */
    private ObjectNode awardProgress(ObjectNode user, ObjectNode award) {
        int max = award.path("max").asInt(50);
        String me = text(user, "id");
        // Counts the reviews and comments whose target is in the award's genre. An award whose
        // genre_id text is null counts all of them whose target still exists.
        int actions = store.where("reviews", "user_id", me).stream().filter(r -> inGenre(store.get(text(r, "target"), text(r, "target_id")), award)).mapToInt(r -> 1).sum()
                + store.where("comments", "user_id", me).stream().filter(c -> inGenre(store.get("news", text(c, "news_id")), award)).mapToInt(c -> 1).sum();
        // progress is capped at twice max. With max 50 and 7 actions it is 14, and with 60 actions
        // it is 100.
        ObjectNode out = object().put("id", text(award, "id")).put("progress", 2 * Math.min(actions, max)).put("max", max);
        ObjectNode a = object().put("id", text(award, "id")).put("title", text(award, "title")).put("description", text(award, "description"));
        a.set("photo", image("award-" + text(award, "id")));
        out.set("award", a);
        return out;
    }

    private boolean inGenre(ObjectNode target, ObjectNode award) {
        return target != null && (text(award, "genre_id") == null || ids(target, "genre_ids").contains(text(award, "genre_id")));
    }

    /** After an action: every award whose progress has just reached its max makes a notification. */
    private void awardsReached(ObjectNode user) {
        String me = text(user, "id");
        for (ObjectNode award : store.all("awards")) {
            ObjectNode p = awardProgress(user, award);
            boolean told = store.first("notifications", n -> me.equals(text(n, "recipient_id")) && "awardprogress".equals(text(n, "type"))
                    && text(award, "id").equals(text(n, "parent_id"))) != null;
            // progress / 2 equals min(actions, max), so this holds once actions reach max. The
            // told check limits the notification to one per user and award.
            if (!told && p.get("progress").asInt() / 2 >= p.get("max").asInt()) {
                notify(me, user, "awardprogress", "awards", text(award, "id"), " earned the award " + text(award, "title"));
            }
        }
    }

    private void notify(String recipient, ObjectNode actor, String type, String table, String parentId, String what) {
        // A user is not notified of their own actions, except for award notifications, where the
        // user is both actor and recipient.
        if (recipient == null || (recipient.equals(text(actor, "id")) && !type.equals("awardprogress"))) return;
        store.insert("notifications", object().put("recipient_id", recipient).put("actor_id", text(actor, "id"))
                .put("type", type).put("parent_table", table).put("parent_id", parentId).put("what", what).put("created_at", now()));
    }

    private ArrayNode notificationsOf(ObjectNode user, String field) {
        // Newest first, by descending numeric id.
        return map(sorted(store.where("notifications", field, text(user, "id")), "id", true), this::notification);
    }

    private ObjectNode notification(ObjectNode n) {
        ObjectNode actor = userRow(text(n, "actor_id")), recipient = userRow(text(n, "recipient_id"));
        ObjectNode out = object().put("id", text(n, "id")).put("created_at", text(n, "created_at")).put("type", text(n, "type"));
        out.set("user", miniUser(actor, recipient));
        ArrayNode fragments = out.putArray("text_fragments");
        // A name part that is missing turns into "null" through the string join. It is stripped
        // here so the bold fragment shows only the name parts that exist.
        fragments.addObject().put("fragment", (text(actor, "first_name") + " " + text(actor, "last_name")).replace("null", "").trim()).put("style", "bold");
        fragments.addObject().put("fragment", text(n, "what")).putNull("style");
        // If the parent row has since been deleted, the notification has no parent field. Types
        // other than the five named ones are rendered as a news article.
        ObjectNode parent = store.get(text(n, "parent_table"), text(n, "parent_id"));
        if (parent != null) {
            switch (text(n, "type")) {
                case "user": out.set("parent", miniUser(parent, recipient)); break;
                case "comment": out.set("parent", comment(parent, recipient)); break;
                case "review": out.set("parent", review(parent, recipient)); break;
                case "song": out.set("parent", miniSong(parent, recipient)); break;
                // For award notifications the actor is the user who earned the award, so the
                // progress shown is their own.
                case "awardprogress": out.set("parent", awardProgress(actor, parent)); break;
                default: out.set("parent", article(parent));
            }
        }
        return out;
    }

    // ---- chat rendering (also used by ChatSocket) -------------------------------------------------

    ObjectNode dialogMessage(ObjectNode m) {
        ObjectNode out = object().put("id", text(m, "id")).put("text", text(m, "text")).put("dialog_id", text(m, "dialog_id"))
                .put("created_at", text(m, "created_at")).put("updated_at", text(m, "created_at"));
        // Rendered with no caller, so is_follow is false and the song's my_mark is 0 no matter who
        // reads it.
        out.set("user", miniUser(userRow(text(m, "user_id")), null));
        if (m.hasNonNull("song_id") && store.get("songs", text(m, "song_id")) != null) out.set("song", miniSong(store.get("songs", text(m, "song_id")), null));
        return out;
    }

    ObjectNode chatMessage(ObjectNode m) {
        ObjectNode out = dialogMessage(m);
        out.remove("dialog_id");
        return out;
    }

    private ObjectNode dialog(ObjectNode d, ObjectNode me) {
        // The other participant is whichever side is not the caller. unread is true only when the
        // flag names the caller.
        String other = text(me, "id").equals(text(d, "user_a")) ? text(d, "user_b") : text(d, "user_a");
        ObjectNode out = object().put("id", text(d, "id")).put("updated_at", text(d, "updated_at"))
                .put("unread", text(me, "id").equals(text(d, "unread_for")));
        ObjectNode last = store.get("dialog_messages", text(d, "last_message_id"));
        if (last != null) out.set("last_message", dialogMessage(last));
        out.set("user", miniUser(userRow(other), me));
        return out;
    }

    // ---- small helpers --------------------------------------------------------------------------

    private ObjectNode page(Req r, ArrayNode items, int perPage) {
        // A page below 1, including page 0, reads as 1. With 45 items, 20 per page and page 3, the
        // list holds items 40 to 44. A page past the end gives an empty list with the full total.
        int page = Math.max(1, r.qInt("page", 1));
        perPage = Math.max(1, perPage);
        ObjectNode reply = object();
        ArrayNode list = reply.putArray("list");
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) list.add(items.get(i));
        reply.putObject("meta").putObject("pagination").put("page", page).put("per_page", perPage).put("total", items.size());
        return reply;
    }

    private ObjectNode row(String table, String id) {
        ObjectNode row = store.get(table, id);
        // Every lookup through row() or userRow() that misses ends the request with 404.
        if (row == null) throw new Fail(404, "not_found", "No " + table + " " + id);
        return row;
    }

    private ObjectNode userRow(String id) {
        return row("users", id);
    }

    private static String need(Req r, String name) {
        String v = r.q(name);
        // Only a parameter that is missing altogether gives 422.
        if (v == null) throw new Fail(422, "missing_parameter", name + " is required");
        return v;
    }

    private static List<String> ids(JsonNode row, String field) {
        List<String> ids = new ArrayList<>();
        // A missing field gives an empty list, because path() returns a MissingNode, which has no
        // elements to iterate.
        for (JsonNode id : row.path(field)) ids.add(id.asText());
        return ids;
    }

    private static int num(ObjectNode row) {
        // Ids are integer strings. Ordering and the since_id, start_id and next_id filters compare
        // their numeric values, so "10" sorts after "9".
        return Integer.parseInt(row.get("id").asText());
    }

    private static double mark(List<ObjectNode> reviews) {
        // The average of the marks, with 0 when there are no reviews. A review without a mark
        // counts as 0.
        return reviews.stream().mapToInt(r -> r.path("mark").asInt()).average().orElse(0);
    }

    private static String slug(String name) {
        // Runs of characters other than lower-case ASCII letters and digits become one hyphen, and
        // hyphens at either end are removed. "AC/DC Live!" becomes "ac-dc-live", and "Café"
        // becomes "caf".
        return name == null ? null : name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    private String absolute(String path) {
        // "/files/a.mp3" becomes the server URL followed by that path. Absolute URLs and null pass
        // through unchanged.
        return path != null && path.startsWith("/") ? server.url() + path : path;
    }

    private static ArrayNode map(List<ObjectNode> rows, Function<ObjectNode, ? extends JsonNode> render) {
        ArrayNode a = array();
        for (ObjectNode row : rows) a.add(render.apply(row));
        return a;
    }

    private static List<ObjectNode> sorted(List<ObjectNode> rows, String field, boolean descending) {
        // An id sort compares numbers. Any other field compares the text of the field, with a
        // missing value read as "null", and then the id. Timestamps in the fixed
        // yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form therefore sort in time order.
        Comparator<ObjectNode> c = field.equals("id") ? Comparator.comparingInt(RestApi::num)
                : Comparator.comparing((ObjectNode x) -> String.valueOf(text(x, field))).thenComparingInt(RestApi::num);
        // Sorts the given list in place and returns that same list.
        rows.sort(descending ? c.reversed() : c);
        return rows;
    }

    private static List<ObjectNode> byDesc(List<ObjectNode> rows, java.util.function.ToDoubleFunction<ObjectNode> key) {
        // Only the key is reversed: equal keys keep ascending id order, because thenComparingInt
        // is applied after reversed().
        rows.sort(Comparator.comparingDouble(key).reversed().thenComparingInt(RestApi::num));
        return rows;
    }

    private static JsonNode parse(String json) {
        try {
            return StandInServer.JSON.readTree(json);
        } catch (Exception e) {
            // Text that is not JSON gives 422 with the text included in the message.
            throw new Fail(422, "invalid_json", "Not JSON: " + json);
        }
    }
}
