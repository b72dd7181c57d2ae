/*
 * Keeps a map from each node to the list of nodes it depends on, plus a depth-first helper that
 * appends a node to an output list only after everything reachable through its edges, throwing on
 * a cycle. Nodes are generic and keyed by equality in the map.
 */
package util.graph;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.ArrayMap;

public final class DependencyGraph<T> {

    public final Pool<ArrayList<T>> listPool = new SynchronizedPool<>(10);
    public final ArrayMap<T, ArrayList<T>> dependencyMap = new ArrayMap<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    public void addNode(T node) {
        // Re-adding a present node leaves its edge list untouched; a new node starts with null
        // edges, which dfs treats as none.
        if (dependencyMap.indexOfKey(node) < 0) {
            dependencyMap.put(node, null);
        }
    }

    // Depth-first visit that adds a node after its dependencies; a node met again on the current path is a cycle
    public final void dfs(T node, ArrayList<T> dependencies, HashSet<T> visited) {
        // Nodes already in the output are skipped, so a shared dependency appears only once.
        if (dependencies.contains(node)) {
            return;
        }
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(node);
        ArrayList<T> edges = dependencyMap.getOrDefault(node, null);
        if (edges != null) {
            for (int i = 0, size = edges.size(); i < size; i++) {
                dfs(edges.get(i), dependencies, visited);
            }
        }
        // Removing the node on return keeps visited limited to the current recursion path, so
        // reaching a node again through another branch is not mistaken for a cycle.
        visited.remove(node);
        // Added after its dependencies: with A depending on B and B on C, dfs(A) outputs C, B, A.
        dependencies.add(node);
    }

}
