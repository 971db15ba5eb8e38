package com.ixnerex.hitster.data;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.annotation.JsonTypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.impl.TypeIdResolverBase;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * One entry of a notifications feed. JSON is read into the subclass that its "type" names (upper-cased,
 * as the app reads every enum), so the runtime class always agrees with getType().
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.CUSTOM, include = JsonTypeInfo.As.PROPERTY,
        property = "type", visible = true)
@JsonTypeIdResolver(NotificationBase.TypeResolver.class)
public abstract class NotificationBase implements HasId, Serializable {
    String id;
    Date createdAt;
    Type type;
    TrackableType trackableType;
    MiniUser user;
    // Non-null from the start: the subclasses' Parcel constructors fill it in place.
    List<TextFragment> textFragments = new ArrayList<>();

    /**
     * What the notification is about; each kind has its own subclass, holding the thing as parent.
     */
    public enum Type {
        NEWS(NotificationArticle.class),
        AWARDPROGRESS(NotificationAward.class),
        SONG(NotificationSong.class),
        USER(NotificationFollower.class),
        REVIEW(NotificationReview.class),
        COMMENT(NotificationComment.class);

        final Class<? extends NotificationBase> subclass;

        Type(Class<? extends NotificationBase> subclass) {
            this.subclass = subclass;
        }
    }

    /**
     * The kind of object that the event was tracked on.
     */
    public enum TrackableType {
        NEWS, AWARDPROGRESS, SONG, USER, REVIEW, COMMENT
    }

    /**
     * Maps the "type" text to the subclass through Type, upper-casing it first ("AwardProgress"
     * reads as AWARDPROGRESS).
     */
    static class TypeResolver extends TypeIdResolverBase {
        @Override
        public String idFromValue(Object value) {
            return ((NotificationBase) value).getType().name().toLowerCase();
        }

        @Override
        public String idFromValueAndType(Object value, Class<?> suggestedType) {
            return idFromValue(value);
        }

        @Override
        public JavaType typeFromId(String id) {
            return TypeFactory.defaultInstance().constructType(Type.valueOf(id.toUpperCase()).subclass);
        }

        @Override
        public JsonTypeInfo.Id getMechanism() {
            return JsonTypeInfo.Id.CUSTOM;
        }
    }
}
