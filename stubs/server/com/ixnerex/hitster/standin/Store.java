// Stand-in backend (not the real service): the one in-memory store of the stand-in server. Every
// table is a list of JSON rows keyed by an integer-string id; the catalogue file fills the first
// tables, the requests fill the rest.
package com.ixnerex.hitster.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, LinkedHashMap<String, ObjectNode>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();

    private LinkedHashMap<String, ObjectNode> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores the row; a row without an id gets the next integer of its table. */
    public synchronized ObjectNode insert(String name, ObjectNode row) {
        int last = lastIds.getOrDefault(name, 0);
        if (!row.hasNonNull("id")) row.put("id", String.valueOf(last + 1));
        else row.put("id", row.get("id").asText());
        lastIds.put(name, Math.max(last, Integer.parseInt(row.get("id").asText())));
        table(name).put(row.get("id").asText(), row);
        return row;
    }

    public synchronized ObjectNode get(String name, String id) {
        return id == null ? null : table(name).get(id);
    }

    public synchronized List<ObjectNode> all(String name) {
        return new ArrayList<>(table(name).values());
    }

    public synchronized List<ObjectNode> where(String name, Predicate<ObjectNode> test) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode row : table(name).values()) if (test.test(row)) rows.add(row);
        return rows;
    }

    /** Rows whose field has the given text value (ids are compared as text). */
    public List<ObjectNode> where(String name, String field, String value) {
        return where(name, r -> value != null && value.equals(text(r, field)));
    }

    public ObjectNode first(String name, Predicate<ObjectNode> test) {
        List<ObjectNode> rows = where(name, test);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized boolean delete(String name, String id) {
        return table(name).remove(id) != null;
    }

    static String text(JsonNode row, String field) {
        JsonNode v = row == null ? null : row.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }
}
