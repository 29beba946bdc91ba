/*
 * A Lazy that resolves its resource afresh on each get call by passing the stored registry and
 * class to ResourceResolver.resolve; it keeps no result of its own.
 */
package com.welrorel.protection.functional;

final class ResourceSupplier implements Lazy {
    private final ResourceRegistry resources;
    private final Class resourceClass;

    public ResourceSupplier(ResourceRegistry resources, Class resourceClass) {
        this.resources = resources;
        this.resourceClass = resourceClass;
    }

    @Override
    public final Object get() {
        return ResourceResolver.resolve(resources, resourceClass);
    }
}
