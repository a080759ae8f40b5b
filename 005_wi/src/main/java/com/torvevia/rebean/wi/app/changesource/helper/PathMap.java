/*
 * Builds a unique text path for every business layer item in a DataSource's folder and item tree,
 * and answers lookups between paths and items. The constructor walks the tree depth-first through
 * onTreeNodes, wrapping each TreeNode in a PathNode. It then keeps only item nodes that have an
 * identifier and records them in three places: path to item, item to path node, and a ranked
 * collection fed in walk order. PathNode builds its bracketed slice and full path lazily and
 * caches them, and the walk marks same-named siblings to show their identifier before any path is
 * built. After construction, queries and printing only read these structures.
 */
package com.torvevia.rebean.wi.app.changesource.helper;

import com.sap.sl.core.emf.util.Comparators;
import com.sap.sl.core.emf.util.Function;
import com.sap.sl.core.emf.util.Iterables;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.datasource.BusinessLayerItem;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.FolderNode;
import com.sap.sl.datasource.ItemNode;
import com.sap.sl.datasource.Perspective;
import com.sap.sl.datasource.TreeNode;
import com.sap.tracelog.TraceLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

public final class PathMap {

    /**
     * Keyed by full path string in natural String order, which is the order
     * getDataSourceItemsSortedByPath returns; an item whose path equals an earlier one replaces
     * it.
     */
    private final Map<String, BusinessLayerItem> pathToItem;
    /**
     * Keyed through compareItemId, so two items with the same identifier share one entry and
     * lookups match by identifier rather than by object identity; an item with a null identifier
     * must never reach this map, since the comparator passes it through itemId.
     */
    private final Map<BusinessLayerItem, PathNode> itemToPathNode;
    /**
     * Receives items in the constructor's walk order, perspective by perspective and depth-first;
     * rank and sorted-set queries are handed to it.
     */
    private final ComparatorsExtras.CustomSorted<BusinessLayerItem> sortedItems;

    /**
     * Extracts the identifier and passes it through nonNullOrThrow, so every comparison made with
     * compareItemId needs both items to carry an identifier.
     */
    private static final Function<BusinessLayerItem, String> itemId = new Function<BusinessLayerItem, String>() {
        @Override public String apply(final BusinessLayerItem x) {
            return Objects.nonNullOrThrow(x.getIdentifier(), "BusinessLayerItem's id is null");
        }};
    private static final Comparator<BusinessLayerItem> compareItemId = Comparators.<BusinessLayerItem, String>comparing(itemId);

    /**
     * Picks the roots to walk: only the master perspective when there is one, otherwise every
     * perspective, after checking with anyOrNull that the list holds at least one.
     */
    private static List<Perspective> rootPerspectives(final DataSource dataSource) {
        final Perspective masterPerspectiveOrNull = dataSource.getMasterPerspective();
        if (masterPerspectiveOrNull != null) return Collections.singletonList(masterPerspectiveOrNull);
        else {
            Objects.nonNullOrThrow(Iterables.<Perspective>anyOrNull(dataSource.getPerspectives()),
                                   "DataSourceHelpers.PathMap.rootPerspectives: cannot find any perspective in DataSource");
            return dataSource.getPerspectives();
        }
    }

    public PathMap(final DataSource dataSource) {
        this(rootPerspectives(dataSource));
    }

    /**
     * The three structures are created before the walk because the fill loop below writes into all
     * of them.
     */
    private PathMap(final List<Perspective> perspectives) {
        pathToItem = new TreeMap<String, BusinessLayerItem>();
        itemToPathNode = new TreeMap<BusinessLayerItem, PathNode>(compareItemId);
        sortedItems = new ComparatorsExtras.CustomSorted<BusinessLayerItem>(new BusinessLayerItem[0]);

        {
            // tempTreeNodeToPathNode records each TreeNode's PathNode as the walk creates it;
            // allNodes collects them in walk order, and the fill loop reads them back in that
            // order.
            final Map<TreeNode, PathNode> tempTreeNodeToPathNode = new HashMap<TreeNode, PathNode>();
            final List<PathNode> allNodes = new ArrayList<PathNode>();
            for (final Perspective perspective : perspectives)
                onTreeNodes(null, perspective.getRootNodes(), tempTreeNodeToPathNode, allNodes);

            // fill
            for (final PathNode pathnode : allNodes) {
                // Folder nodes are not indexed here, though their names still appear in their
                // children's paths.
                final ItemNode itemNodeOrNull = Objects.castOrNull(ItemNode.class, pathnode.getTreeNode());
                if (itemNodeOrNull != null) {
                    final BusinessLayerItem item = itemNodeOrNull.getItem();
                    // Checking the identifier before the puts keeps null-identifier items out of
                    // itemToPathNode, whose comparator cannot handle them; getPath is first called
                    // here, after the whole walk, so duplicate marking at every level is already
                    // final.
                    if (item.getIdentifier() != null) { // skip "not in the DataSource" case, that said this should not happen...
                        pathToItem.put(pathnode.getPath(), item);
                        itemToPathNode.put(item, pathnode);
                        sortedItems.add(item);
                    } else {
                       TraceLog.XS("PathMap.init, find null identifier BusinessLayerItem: " + item.getName());
                    }
                }
            }
        }
    }

    /* *****************************************************************************************
     * Building path map
     */

    private static final class PathNode implements Comparable<PathNode> {

        /**
         * Set by the walk when a sibling has the same slice name; from then on an item node adds
         * its identifier to its name.
         */
        private boolean usekeyinname = false;
        private final PathNode parent; // may be null
        private final TreeNode treenode;
        private final String nodename;
        /**
         * slicename and path are lazy caches, filled by getSliceName and getPath and cleared by
         * setUseKeyInName.
         */
        private String slicename;
        private String path;

        /* *** builder *****************/

        private PathNode(final PathNode parent, final TreeNode treenode) {
            this.parent = parent;
            this.treenode = treenode;
            {
                // The node name is fixed at construction from the item's or folder's name; a
                // TreeNode that is neither an ItemNode nor a FolderNode goes to castOrThrow.
                final ItemNode itemOrNull = Objects.castOrNull(ItemNode.class, treenode);
                if (itemOrNull != null) {
                    nodename = itemOrNull.getItem().getName();
                } else {
                    final FolderNode folderNode = Objects.castOrThrow(FolderNode.class, treenode);
                    nodename = folderNode.getName();
                }
            }
        }

        public final static PathNode makeChild(final PathNode parent,
                                               final TreeNode treenode) {
            return new PathNode(parent, treenode);
        }

        /* *** pretty print *****************/

        public final String toString() {
            return getPath();
        }

        /* *** comparison *****************/

        public int compareTo(final PathNode that) {
            // Orders by the parent chain first, then by node name under the same parent; a node
            // with no parent sorts before one with a parent, and two parentless nodes compare
            // equal whatever their names.
            if (this.parent == null) return that.parent == null ? 0 : -1;
            else if (that.parent == null) return 1;
            else {
                // compare parents
                final int parents = this.parent.compareTo(that.parent);
                if (parents != 0) return parents;
                // compare names in the same parent path
                else return this.nodename.compareTo(that.nodename);
            }
        }

        /* *** path *****************/

        public final String getSliceName() {
            if (slicename == null) slicename = slice();
            return slicename;
        }

        public final PathNode getParentOrNull() {
            return parent;
        }

        public final TreeNode getTreeNode() {
            return treenode;
        }

        public final String getPath() {
            if (path == null) path = calculatePath();
            return path;
        }

        /* *** private helpers *****************/

        public final void setUseKeyInName() {
            // The guard makes a second call a no-op, which happens when three or more siblings
            // share a name.
            if (!usekeyinname) {
                usekeyinname = true;
                // clear cached names so they are lazily rebuilt with the key
                slicename = null;
                path = null;
            }
        }

        /**
         * Recursion climbs through parent.getPath, which caches too, so each ancestor's path is
         * built once; for folder F holding item X of type T holding item Y of type U the result is
         * [F]/[X|T].[Y|U].
         */
        private final String calculatePath() {
            final String slice = getSliceName();
            if (parent == null) return slice; // commonly returned by getPath
            else {
                final String separator = separator();
                return parent.getPath() + separator + slice;
            }
        }

        /**
         * Example: an item named a|b whose EMF class name is Attr gives [a\|b|Attr]; a folder
         * named Sales gives [Sales], with no pipe, because folders have no type name.
         */
        private final String slice() { // not null
            final String escname = escapedName(getPathName());
            final String objectTypeOrEmpty = Objects.nonNullOrEmpty(getObjectTypeNameOrNull());
            final String pipeOrEmpty = objectTypeOrEmpty.isEmpty() ? "" : "|";
            return String.format("[%s%s%s]", escname, pipeOrEmpty, objectTypeOrEmpty);
        }

        // may return null if folder
        private final String getObjectTypeNameOrNull() {
            // Uses the item's EMF class name, so two items with the same name but different types
            // get different slices and are not treated as duplicates.
            final ItemNode itemOrNull = Objects.castOrNull(ItemNode.class, treenode);
            if (itemOrNull != null) {
                final BusinessLayerItem blitem = itemOrNull.getItem();
                return blitem.eClass().getName();
            } else return null;
        }

        /**
         * Only reached when parent is not null, since calculatePath checks that first; children of
         * items are joined with a dot, children of folders with a slash.
         */
        private final String separator() { // not null
            final boolean parentIsItemNode = Objects.castOrNull(ItemNode.class, parent.getTreeNode()) != null;
            return parentIsItemNode ? "." : "/";
        }

        private final String getPathName() { // not null
            final ItemNode itemOrNull = Objects.castOrNull(ItemNode.class, treenode);
            if (itemOrNull != null) {
                final BusinessLayerItem item = itemOrNull.getItem();
                // With the flag set, an item named Sales with identifier 42 reads Sales(id:42);
                // folders ignore the flag and always use their plain name.
                if (usekeyinname) return item.getName() + "(id:" + item.getIdentifier() + ")";
                else return item.getName();
            } else { // FolderNode
                final FolderNode folderNode = Objects.castOrThrow(FolderNode.class, treenode);
                return folderNode.getName();
            }
        }

        /**
         * Puts a backslash before each ], | and \ in the name, so these characters cannot be
         * mistaken for the slice's closing bracket or type separator; x]y becomes x\]y.
         */
        private static Pattern ESCAPE_NAME = Pattern.compile("([]|\\\\])"); // \\, |, ] => \\$1
        private final String escapedName(final String rawName) {
            return ESCAPE_NAME.matcher(rawName).replaceAll("\\\\$1");
        }
    }
    
    /**
     * Each level is handled in two passes: every sibling first gets a PathNode and duplicate slice
     * names are marked, then each node is appended to allNodes and its children are walked, so
     * allNodes ends up in depth-first pre-order.
     */
    private void onTreeNodes(final PathNode parentPathNode,
                             final List<TreeNode> treeNodes,
                             final Map<TreeNode, PathNode> tempTreeNodeToPathNode,
                             final List<PathNode> allNodes) {
        // create path nodes for that list of items, detect name duplicates
        final Map<String, PathNode> dupNameDetection = new HashMap<String, PathNode>(treeNodes.size());
        final List<PathNode> pathNodes = new ArrayList<PathNode>(treeNodes.size());
        /* add current level nodes */ {
            for (final TreeNode treeNode : treeNodes) {
                final PathNode newPathNode = PathNode.makeChild(parentPathNode, treeNode);
                pathNodes.add(newPathNode);
                tempTreeNodeToPathNode.put(treeNode, newPathNode);
                // The slice name does not depend on the parent, so it can be computed here; full
                // paths stay uncomputed until the fill loop, so later marking never leaves a stale
                // cached path.
                final String name = newPathNode.getSliceName();
                final PathNode oldPathNode = dupNameDetection.put(name, newPathNode);
                // The map keeps the latest node per name, so with siblings A, B and C sharing a
                // name, B's insertion marks A and B, and C's marks B again (no effect) and C; all
                // three end up keyed.
                if (oldPathNode != null) { oldPathNode.setUseKeyInName(); newPathNode.setUseKeyInName(); }
            }
        }
        // add children
        for (final PathNode pathNode : pathNodes) {
            allNodes.add(pathNode);
            onTreeNodes(pathNode, pathNode.getTreeNode().getChildren(), tempTreeNodeToPathNode, allNodes);
        }
    }

    /* *****************************************************************************************
     * Queries
     */

    public final BusinessLayerItem getItemOrNull(final String pathOrNull) { // may return null
        // Lookup is an exact string match, so the path must include the escaping, type suffix and
        // any (id:...) part exactly as getPath built it.
        if (pathOrNull == null) return null;
        else {
            return pathToItem.get(pathOrNull);
        }
    }

    /**
     * Returns the path of the enclosing folder or item node; null when the item is unknown or sits
     * directly at a perspective root.
     */
    public final String getParentPathOrNull(final BusinessLayerItem itemOrNull) { // may return null
        if (itemOrNull == null) return null;
        else {
            final PathNode pathNodeOrNull = itemToPathNode.get(itemOrNull);
            final PathNode parentPathNodeOrNull = pathNodeOrNull != null ? pathNodeOrNull.getParentOrNull() : null;
            return parentPathNodeOrNull != null ? parentPathNodeOrNull.getPath() : null;
        }
    }

    public final String getPathOrNull(final BusinessLayerItem itemOrNull) { // may return null
        if (itemOrNull == null) return null;
        else {
            // Matched by identifier through compareItemId, so a different object with the same
            // identifier gets the same path.
            final PathNode pathNodeOrNull = itemToPathNode.get(itemOrNull);
            return pathNodeOrNull != null ? pathNodeOrNull.getPath() : null;
        }
    }

    /* Order queries */

    /** Rank of a data source element, null if absent */
    public final Integer getRankOrNull(final BusinessLayerItem itemOrNull) {
        return sortedItems.getRankOrNull(itemOrNull);
    }

    /** Sorted set of data source elements (BusinessLayerItem), sorted as per data source order */
    public final Set<BusinessLayerItem> getDataSourceItemsSortedByRank() {
        return sortedItems.getSortedSet();
    }

    /** Comparator of data source elements (BusinessLayerItem), as per data source order */
    public final Comparator<BusinessLayerItem> getDataSourceOrder() {
        return sortedItems.getComparator(true);
    }

    /** Order by path */
    public final Iterable<BusinessLayerItem> getDataSourceItemsSortedByPath() {
        // Values follow the natural String order of the path keys, and the view reads the map
        // directly rather than a copy.
        return Collections.unmodifiableCollection(pathToItem.values());
    }

    private static final String lineSeparator = System.getProperty("line.separator", "\r\n");

    private void printItem(final StringBuilder sb, final BusinessLayerItem item) {
        // A null path is appended as the text null, following StringBuilder's handling of a null
        // string.
        final String path = getPathOrNull(item);
        sb.append(path).append(": ");
        DataSourceHelpers.printDataSourceElement(sb, item);
        sb.append(lineSeparator);
    }

    /** Defaults to sorted by rank */
    @Override public String toString() {
        return toStringSortedByRank();
    }

    /**
     * Each item takes one line: its path, a colon, the element printout and the platform line
     * separator.
     */
    private String toString(final Iterable<BusinessLayerItem> items) {
        final StringBuilder sb = new StringBuilder();
        for (final BusinessLayerItem item : items) printItem(sb, item);
        return sb.toString();
    }

    public String toStringSortedByRank() {
        return toString(getDataSourceItemsSortedByRank());
    }

    public String toStringSortedByPath() {
        return toString(getDataSourceItemsSortedByPath());
    }

    /**
     * Hands the path to DataSourceHelpers; it is null for items not indexed by this map.
     */
    public final StringBuilder printDataSourceElement(final StringBuilder sb, final BusinessLayerItem item) {
        final String pathOrNull = getPathOrNull(item);
        return DataSourceHelpers.printDataSourceElement(sb, item, pathOrNull);
    }
}
