// Inlined library code moved out of ApiClient, kept out of the build.
package api;

import json.GsonConfig;

import serialization.ClientSettings;

import features.FeatureFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

class ApiClientLib {
    /**
     * Assembles a GsonConfig from the DEFAULT client settings, an empty adapter map and empty
     * factory and exclusion lists. Each map and list is handed over as a new copy, so later
     * changes to these locals do not reach it.
     */
    void create() {
            ClientSettings clientConfig = ClientSettings.DEFAULT;

            HashMap defaultTypeAdapters = new HashMap<>();
            List builderFactories = new ArrayList<>();
            List builderHierarchyFactories = new ArrayList<>();
            LinkedList serializationExclusionStrategyDescriptions = new LinkedList<>();


            int size = builderFactories.size();
            // Room for both lists plus 3 more; with the empty lists made above that is 0 + 0 + 3 =
            // 3.
            int capacity = size + builderHierarchyFactories.size() + 3;
            List factories = new ArrayList<>(capacity);
            factories.addAll(builderFactories);
            // Reversed so the last-added builder factory comes first; the reversed hierarchy
            // factories are then appended after all of them.
            Collections.reverse(factories);

            List builderHierarchyFactoriesReversed = new ArrayList<>(builderHierarchyFactories);
            Collections.reverse(builderHierarchyFactoriesReversed);
            factories.addAll(builderHierarchyFactoriesReversed);

            boolean pretty = FeatureFlags.ENABLED;

            // factories is the only list passed without a copy.
            GsonConfig gson = new GsonConfig(
                    clientConfig,
                    new HashMap<>(defaultTypeAdapters),
                    true,
                    new ArrayList<>(builderFactories),
                    new ArrayList<>(builderHierarchyFactories),
                    factories,
                    new LinkedList<>(serializationExclusionStrategyDescriptions)
            );
    }
}
