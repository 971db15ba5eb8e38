/*
 * Checks that the ObjectMapper from the object graph reads the API's notification list into typed
 * subclasses, round-trips stored social account data, and lets WrappedErrors pull API errors out
 * of an HTTP error body.
 */
package com.ixnerex.hitster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.data.*;
import com.ixnerex.hitster.api.ok.OkAccessToken;
import com.ixnerex.hitster.api.response.PagedCollection;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.JacksonConverter;
import retrofit.mime.TypedByteArray;

/**
 * The data classes read and written through the app's own ObjectMapper.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMapperTest {

    /**
     * The graph gets no application; these two providers work without one.
     */
    final HitsterObjectGraph graph = new HitsterObjectGraph(null);
    final ObjectMapper mapper = graph.provideObjectMapper(graph.provideDateFormat());

    /**
     * Builds one notification whose id equals its type, with user id "7", a single bold text
     * fragment and the given raw JSON as its parent.
     */
    static String notification(String type, String parent) {
        return "{\"id\":\"" + type + "\",\"type\":\"" + type + "\",\"created_at\":\"2015-03-01T10:00:00.000Z\","
                + "\"user\":{\"id\":\"7\"},\"text_fragments\":[{\"fragment\":\"Ann\",\"style\":\"bold\"}],"
                + "\"parent\":" + parent + "}";
    }

    @Test
    public void notificationsAreReadIntoTheSubclassOfTheirType() throws IOException {
        String json = "{\"list\":[" + notification("news", "{\"id\":\"n\"}") + ","
                + notification("AwardProgress", "{\"id\":\"a\",\"progress\":3}") + ","
                + notification("song", "{\"id\":\"s\"}") + ","
                + notification("user", "{\"id\":\"u\",\"is_follow\":true}") + ","
                + notification("review", "{\"id\":\"r\",\"mark\":4}") + ","
                + notification("comment", "{\"id\":\"c\",\"text\":\"hi\"}") + "]}";

        // The TypeReference keeps the generic element type, so each entry is read as a
        // NotificationBase subclass rather than as a map.
        List<NotificationBase> list = mapper.<PagedCollection<NotificationBase>>readValue(json,
                new TypeReference<PagedCollection<NotificationBase>>() {}).getList();

        // Listed in the order of NotificationBase.Type's constants, since the loop pairs index i
        // with values()[i]; reordering that enum breaks this test.
        List<Class<?>> classes = Arrays.<Class<?>>asList(NotificationArticle.class, NotificationAward.class,
                NotificationSong.class, NotificationFollower.class, NotificationReview.class,
                NotificationComment.class);
        for (int i = 0; i < classes.size(); i++) {
            assertEquals(classes.get(i), list.get(i).getClass());
            assertEquals(NotificationBase.Type.values()[i], list.get(i).getType());
        }
        // Each parent is read into the type its subclass declares, with snake_case fields such as
        // is_follow mapped to their getters.
        assertEquals(3, ((NotificationAward) list.get(1)).getParent().getProgress());
        assertEquals(true, ((NotificationFollower) list.get(3)).getParent().isFollow());
        assertEquals(4, ((NotificationReview) list.get(4)).getParent().getMark());
        assertEquals("hi", ((NotificationComment) list.get(5)).getParent().getText());
        assertEquals("7", list.get(0).getUser().getId());
        assertEquals(TextFragment.Style.BOLD, list.get(0).getTextFragments().get(0).getStyle());
    }

    @Test
    public void socialAccountsSurviveStorageAsJson() throws IOException {
        // The round trip relies on the equals of UserAbstract and OkAccessToken; one constructor
        // argument is null, so a null field must survive as well.
        UserAbstract user = new UserAbstract(SocialNetwork.VKONTAKTE, "12", "Ivan", "Petrov", null, "i@example.com");
        assertEquals(user, mapper.readValue(mapper.writeValueAsString(user), UserAbstract.class));
        OkAccessToken token = new OkAccessToken("tok", "secret");
        assertEquals(token, mapper.readValue(mapper.writeValueAsString(token), OkAccessToken.class));
    }

    @Test
    public void apiErrorsAreReadFromTheErrorBody() {
        String url = "http://127.0.0.1/v1/users/login";
        // A 422 response whose JSON body holds one error, read with a converter built over the
        // same mapper.
        Response response = new Response(url, 422, "Unprocessable Entity", Collections.emptyList(),
                new TypedByteArray("application/json",
                        "{\"errors\":[{\"id\":\"invalid_password\",\"code\":422,\"message\":\"Wrong password\"}]}".getBytes()));

        List<ApiError> errors = WrappedErrors.maybeFrom(
                RetrofitError.httpError(url, response, new JacksonConverter(mapper), User.class));

        assertEquals("Wrong password", errors.get(0).getMessage());
        // A network error has no body, and maybeFrom then gives null rather than an empty list.
        assertNull(WrappedErrors.maybeFrom(RetrofitError.networkError(url, new IOException())));
    }
}
