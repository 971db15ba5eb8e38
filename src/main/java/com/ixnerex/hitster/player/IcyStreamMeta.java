package com.ixnerex.hitster.player;

/**
 * Holder for the ICY (Shoutcast) metadata of a radio stream. RadioPlayer only creates one; no
 * code reads it, so it has no members.
 */
public class IcyStreamMeta {
}
