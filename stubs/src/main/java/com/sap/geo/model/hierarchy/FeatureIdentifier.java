// Stand-in for the maker's geographic library: the identity of a feature (its id within a
// repository).
package com.sap.geo.model.hierarchy;

public final class FeatureIdentifier {

    private final String featureId;
    private final String repositoryId;

    public FeatureIdentifier(String featureId, String repositoryId) {
        this.featureId = featureId;
        this.repositoryId = repositoryId;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FeatureIdentifier)) {
            return false;
        }
        FeatureIdentifier f = (FeatureIdentifier) o;
        return eq(featureId, f.featureId) && eq(repositoryId, f.repositoryId);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (featureId == null ? 0 : featureId.hashCode()) * 31 + (repositoryId == null ? 0 : repositoryId.hashCode());
    }

    @Override
    public String toString() {
        return repositoryId + ":" + featureId;
    }
}
