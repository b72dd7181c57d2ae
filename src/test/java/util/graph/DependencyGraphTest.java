/*
 * Checks DependencyGraph's depth-first ordering by filling its dependencyMap directly and calling
 * dfs with an empty result list and visited set. In a diamond (app on ui and data, both on core),
 * core must come once, ahead of its users. A two-node cycle must throw.
 */
package util.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class DependencyGraphTest {
    @Test
    public void dependenciesComeFirstAndASharedOneOnce() {
        DependencyGraph<String> graph = new DependencyGraph<>();
        graph.dependencyMap.put("app", new ArrayList<>(Arrays.asList("ui", "data")));
        graph.dependencyMap.put("ui", new ArrayList<>(Arrays.asList("core")));
        graph.dependencyMap.put("data", new ArrayList<>(Arrays.asList("core")));
        // Adding a node that is already there keeps its edges.
        graph.addNode("app");

        ArrayList<String> order = new ArrayList<>();
        graph.dfs("app", order, new HashSet<>());

        // Post-order: dfs from app visits ui, which reaches core first; data then finds core
        // already visited, and app comes last.
        assertEquals(Arrays.asList("core", "ui", "data", "app"), order);
    }

    @Test
    public void aCycleIsRefused() {
        DependencyGraph<String> graph = new DependencyGraph<>();
        graph.dependencyMap.put("a", new ArrayList<>(Arrays.asList("b")));
        graph.dependencyMap.put("b", new ArrayList<>(Arrays.asList("a")));

        assertThrows(RuntimeException.class, () -> graph.dfs("a", new ArrayList<>(), new HashSet<>()));
    }
}
