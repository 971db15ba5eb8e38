package com.ixnerex.hitster.jobs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixnerex.hitster.standin.StandInServer;
import com.ixnerex.hitster.standin.Store;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntFunction;

/**
 * A stand-in server of one test's own: the sample catalogue with the rows the test adds or drops,
 * so lists can page or be empty without touching the shared server. The app's REST setting points
 * at it until close(); a closed server is one that refuses connections.
 */
final class SeededServer implements AutoCloseable {
    final StandInServer server;
    final String shared = System.getProperty("hitster.api.url");

    SeededServer(Consumer<ObjectNode> seed) throws Exception {
        ObjectMapper json = new ObjectMapper();
        ObjectNode catalogue = (ObjectNode) json.readTree(new File("stubs/server/sample-catalogue.json"));
        seed.accept(catalogue);
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        json.writeValue(file, catalogue);
        server = StandInServer.start(file.toPath());
        System.setProperty("hitster.api.url", server.url());
    }

    /** Rows numbered from..to of a table, each made by the function from its number. */
    static void add(ObjectNode catalogue, String table, int from, int to, IntFunction<ObjectNode> row) {
        for (int i = from; i <= to; i++) catalogue.withArray(table).add(row.apply(i));
    }

    /** What the server stored in a table. */
    List<ObjectNode> rows(String table) {
        try {
            Field store = StandInServer.class.getDeclaredField("store");
            store.setAccessible(true);
            return ((Store) store.get(server)).all(table);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void close() throws Exception {
        server.stop();
        System.setProperty("hitster.api.url", shared);
    }
}
