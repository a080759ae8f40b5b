// Stand-in processing server's item table: the repository objects the item calls read and change,
// kept in memory. It starts with the folders and documents of the documents folder (SI_ID, SI_CUID,
// SI_NAME, SI_PARENTID, SI_PARENT_CUID, SI_KIND, SI_OBTYPE) in CI_INFOOBJECTS, and one object per
// kind (the plugins) in CI_SYSTEMOBJECTS under the system folder 27; it starts again when the folder
// setting changes. Queries evaluate their condition tree (AND/OR, comparisons, parent/child
// relations; every permission is granted in process), then order and cut the result. An item is
// read with the properties selected and, whatever the select, its identity and its parent's.
package com.torvevia.webi.server;

import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.ComparisonCriterion;
import com.torvevia.common.CdzClusterMgmt.ComparisonOperator;
import com.torvevia.common.CdzClusterMgmt.Criteria;
import com.torvevia.common.CdzClusterMgmt.CriteriaNode;
import com.torvevia.common.CdzClusterMgmt.CriterionType;
import com.torvevia.common.CdzClusterMgmt.Item;
import com.torvevia.common.CdzClusterMgmt.ItemAction;
import com.torvevia.common.CdzClusterMgmt.ItemBlob;
import com.torvevia.common.CdzClusterMgmt.ItemManagementResult;
import com.torvevia.common.CdzClusterMgmt.ItemManagementStatus;
import com.torvevia.common.CdzClusterMgmt.ItemProperty;
import com.torvevia.common.CdzClusterMgmt.ItemRight;
import com.torvevia.common.CdzClusterMgmt.ItemRights;
import com.torvevia.common.CdzClusterMgmt.ItemSpec;
import com.torvevia.common.CdzClusterMgmt.ItemTreeNode;
import com.torvevia.common.CdzClusterMgmt.ItemsTree;
import com.torvevia.common.CdzClusterMgmt.LogicalOperator;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.ObjectType;
import com.torvevia.common.CdzClusterMgmt.PropertyType;
import com.torvevia.common.CdzClusterMgmt.PropertyValue;
import com.torvevia.common.CdzClusterMgmt.Relation;
import com.torvevia.common.CdzClusterMgmt.RelationalCriterion;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Keeps three maps keyed by item id: the property maps, each item's table name and its blobs, and
 * every synchronized entry point calls seed() first, which rebuilds all three only when the
 * repository's root differs from the one last read, so items created or changed through manageItem
 * vanish once the root changes. Lookups by identifier try the numeric id, then the CUID. Queries
 * keep insertion order, filter by table and condition, sort by the order keys with compareValues,
 * then keep positions topFirst through topLast inclusive: with topFirst 2 and topLast 4 over ten
 * matches, positions 2, 3 and 4 remain, and a negative topLast keeps all matches to the end.
 */
final class ItemStore
{
    static final String ID = "SI_ID";
    static final String CUID = "SI_CUID";
    static final String NAME = "SI_NAME";
    static final String PARENT = "SI_PARENTID";
    static final String PARENT_CUID = "SI_PARENT_CUID";
    static final String KIND = "SI_KIND";
    static final String OBTYPE = "SI_OBTYPE";
    private static final String TABLE = "CI_INFOOBJECTS";
    /** The system folder that holds one object per kind of item (SI_KIND, SI_OBTYPE), the plugins. */
    static final int PLUGINS_FOLDER = 27;
    /** The kinds the store knows, by their type number (SI_OBTYPE): the plugins. */
    private static final String[] KINDS = { "Folder", "Webi", "Shortcut", "Category", "PersonalCategory", "Inbox", "Connection", "Universe" };
    /** The rights every user has in process (add, view, edit, delete); with rights asked, all are listed. */
    private static final int[] RIGHTS = { 1, 3, 6, 22 };
    /** The properties an item is read with whatever the select: its identity and its parent's. */
    private static final List<String> IDENTITY = Arrays.asList(ID, CUID, PARENT, PARENT_CUID);

    private final Repository repository;
    private final Map<Integer, Map<String, Object>> items = new LinkedHashMap<Integer, Map<String, Object>>();
    private final Map<Integer, String> tables = new LinkedHashMap<Integer, String>();
    private final Map<Integer, List<ItemBlob>> blobs = new LinkedHashMap<Integer, List<ItemBlob>>();
    /** The documents folder the items were read from; they are read anew when the setting names another. */
    private File seededRoot;

    ItemStore(Repository repository)
    {
        this.repository = repository;
    }

    private void seed()
    {
        if (repository.root().equals(seededRoot))
        {
            return;
        }
        seededRoot = repository.root();
        items.clear();
        tables.clear();
        blobs.clear();
        for (String kind : KINDS)
        {
            Map<String, Object> plugin = new LinkedHashMap<String, Object>();
            int id = repository.newId();
            plugin.put(ID, id);
            plugin.put(CUID, UUID.nameUUIDFromBytes(kind.getBytes(StandardCharsets.UTF_8)).toString());
            plugin.put(NAME, kind);
            plugin.put(PARENT, PLUGINS_FOLDER);
            plugin.put(KIND, kind);
            plugin.put(OBTYPE, obtype(kind));
            items.put(id, plugin);
            tables.put(id, "CI_SYSTEMOBJECTS");
        }
        File root = repository.root();
        if (root.isDirectory())
        {
            add(root, "Folder");
        }
        for (File f : Repository.all(root, null, true))
        {
            if (f.isDirectory())
            {
                add(f, "Folder");
            }
            else if (Repository.isDocument(f))
            {
                add(f, "Webi");
            }
        }
    }

    private void add(File f, String kind)
    {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        int id = repository.idOf(f);
        item.put(ID, id);
        item.put(CUID, Repository.cuidOf(f));
        item.put(NAME, f.isDirectory() ? f.getName() : Repository.baseName(f));
        item.put(PARENT, repository.parentIdOf(f));
        if (repository.parentIdOf(f) >= 0)
        {
            item.put(PARENT_CUID, Repository.cuidOf(f.getAbsoluteFile().getParentFile()));
        }
        item.put(KIND, kind);
        item.put(OBTYPE, obtype(kind));
        items.put(id, item);
        tables.put(id, TABLE);
    }

    /** The type number of a kind (its place among the known kinds, from 1), or null for another kind. */
    private static Integer obtype(Object kind)
    {
        int i = Arrays.asList(KINDS).indexOf(kind);
        return i < 0 ? null : i + 1;
    }

    // ---- reading

    synchronized Item getItem(ObjectIdentifier itemId, ObjectType itemTables, byte[][] properties, boolean withBlobs,
            int[] blobIndexes, boolean withRights) throws ClusterFacadeException
    {
        seed();
        Integer id = find(itemId);
        if (id == null || !inTables(id, itemTables))
        {
            throw new ClusterFacadeException("No item " + describe(itemId));
        }
        return toCorba(id, properties, withBlobs, blobIndexes, withRights);
    }

    synchronized Item[] getItemList(ObjectType itemTables, Criteria criteria, byte[][] properties, boolean withRights)
            throws ClusterFacadeException
    {
        seed();
        List<Integer> ids = query(itemTables, criteria);
        Item[] result = new Item[ids.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = toCorba(ids.get(i), properties, false, null, withRights);
        }
        return result;
    }

    /** The matching items as a tree by parent: the root node holds an item giving the count of matches (SI_TOTAL) and the items whose parent does not match. */
    synchronized ItemsTree getItemTree(ObjectType itemTables, Criteria criteria, byte[][] properties, boolean withRights)
            throws ClusterFacadeException
    {
        seed();
        List<Integer> ids = query(itemTables, criteria);
        List<ItemTreeNode> top = new ArrayList<ItemTreeNode>();
        for (Integer id : ids)
        {
            if (!ids.contains(parentOf(id)))
            {
                top.add(node(id, ids, properties, withRights));
            }
        }
        Item root = new Item(new ItemProperty[] { property("SI_TOTAL", ids.size()) }, new ItemBlob[0],
                new ItemRights(new ItemRight[] { new ItemRight(3, true) }));
        return new ItemsTree(new ItemTreeNode(root, top.toArray(new ItemTreeNode[0])));
    }

    private ItemTreeNode node(Integer id, List<Integer> ids, byte[][] properties, boolean withRights)
    {
        List<ItemTreeNode> children = new ArrayList<ItemTreeNode>();
        for (Integer child : ids)
        {
            if (id.equals(parentOf(child)))
            {
                children.add(node(child, ids, properties, withRights));
            }
        }
        return new ItemTreeNode(toCorba(id, properties, false, null, withRights), children.toArray(new ItemTreeNode[0]));
    }

    private Integer parentOf(Integer id)
    {
        Object p = items.get(id).get(PARENT);
        return p instanceof Integer ? (Integer) p : null;
    }

    private List<Integer> query(ObjectType itemTables, Criteria criteria) throws ClusterFacadeException
    {
        List<Integer> result = new ArrayList<Integer>();
        for (Integer id : items.keySet())
        {
            if (inTables(id, itemTables) && (criteria == null || matches(items.get(id), criteria.condition)))
            {
                result.add(id);
            }
        }
        if (criteria != null && criteria.orderKeys != null && criteria.orderKeys.length > 0)
        {
            final byte[][] keys = criteria.orderKeys;
            final boolean[] ascending = criteria.orderAscending;
            Collections.sort(result, new Comparator<Integer>() {
                public int compare(Integer a, Integer b)
                {
                    for (int k = 0; k < keys.length; k++)
                    {
                        String key = Xml.text(keys[k]);
                        int c = compareValues(items.get(a).get(key), items.get(b).get(key));
                        if (c != 0)
                        {
                            return ascending != null && k < ascending.length && !ascending[k] ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        if (criteria != null)
        {
            int first = Math.max(0, criteria.topFirst);
            int end = criteria.topLast < 0 ? result.size() : Math.min(result.size(), criteria.topLast + 1);
            result = first >= end ? new ArrayList<Integer>() : new ArrayList<Integer>(result.subList(first, end));
        }
        return result;
    }

    private boolean inTables(Integer id, ObjectType itemTables)
    {
        if (itemTables == null)
        {
            return true;
        }
        String table = tables.get(id);
        return ("CI_INFOOBJECTS".equals(table) && itemTables.infoObjects)
            || ("CI_APPOBJECTS".equals(table) && itemTables.appObjects)
            || ("CI_SYSTEMOBJECTS".equals(table) && itemTables.systemObjects);
    }

    private boolean matches(Map<String, Object> item, CriteriaNode node) throws ClusterFacadeException
    {
        if (node == null || node.criterion == null)
        {
            return true;
        }
        CriterionType type = node.criterion.discriminator();
        if (type == CriterionType.LOGICAL_CRITERION)
        {
            boolean and = node.operator != LogicalOperator.OR;
            boolean result = and;
            for (CriteriaNode child : node.children == null ? new CriteriaNode[0] : node.children)
            {
                boolean m = matches(item, child);
                result = and ? result && m : result || m;
            }
            return result;
        }
        if (type == CriterionType.COMPARISON_CRITERION)
        {
            return compare(item, node.criterion.cCriterion());
        }
        if (type == CriterionType.RELATIONAL_CRITERION)
        {
            return related(item, node.criterion.rCriterion());
        }
        return true;
    }

    private boolean related(Map<String, Object> item, RelationalCriterion r) throws ClusterFacadeException
    {
        if (r.rel == Relation.CHILDREN || r.rel == Relation.DESCENDANTS)
        {
            Integer parent = parentOf((Integer) item.get(ID));
            while (parent != null && items.containsKey(parent))
            {
                if (compare(items.get(parent), r.condition))
                {
                    return true;
                }
                if (r.rel == Relation.CHILDREN)
                {
                    return false;
                }
                parent = parentOf(parent);
            }
            return false;
        }
        if (r.rel == Relation.PARENTS || r.rel == Relation.ANCESTORS)
        {
            for (Map<String, Object> other : items.values())
            {
                if (other != item && compare(other, r.condition))
                {
                    Integer parent = parentOf((Integer) other.get(ID));
                    while (parent != null && items.containsKey(parent))
                    {
                        if (parent.equals(item.get(ID)))
                        {
                            return true;
                        }
                        if (r.rel == Relation.PARENTS)
                        {
                            break;
                        }
                        parent = parentOf(parent);
                    }
                }
            }
            return false;
        }
        throw new ClusterFacadeException("No users or groups in process for relation " + r.rel);
    }

    private boolean compare(Map<String, Object> item, ComparisonCriterion c) throws ClusterFacadeException
    {
        Object value = item.get(Xml.text(c.property));
        List<Object> args = new ArrayList<Object>();
        for (PropertyValue v : c.values == null ? new PropertyValue[0] : c.values)
        {
            args.add(value(v));
        }
        ComparisonOperator op = c.cOperator;
        if (op == ComparisonOperator.IS_NULL)
        {
            return value == null;
        }
        if (op == ComparisonOperator.IS_NOT_NULL)
        {
            return value != null;
        }
        if (value == null)
        {
            return false;
        }
        if (op == ComparisonOperator.IN_LIST || op == ComparisonOperator.NOT_IN_LIST)
        {
            boolean in = false;
            for (Object a : args)
            {
                in |= compareValues(value, a) == 0;
            }
            return in == (op == ComparisonOperator.IN_LIST);
        }
        if (args.isEmpty())
        {
            throw new ClusterFacadeException("Comparison " + op + " on " + Xml.text(c.property) + " has no value");
        }
        if (op == ComparisonOperator.LIKE || op == ComparisonOperator.NOT_LIKE)
        {
            boolean like = like(String.valueOf(args.get(0))).matcher(String.valueOf(value)).matches();
            return like == (op == ComparisonOperator.LIKE);
        }
        if (op == ComparisonOperator.BETWEEN)
        {
            if (args.size() < 2)
            {
                throw new ClusterFacadeException("BETWEEN on " + Xml.text(c.property) + " needs two values");
            }
            return compareValues(value, args.get(0)) >= 0 && compareValues(value, args.get(1)) <= 0;
        }
        int r = compareValues(value, args.get(0));
        if (op == ComparisonOperator.EQUAL) return r == 0;
        if (op == ComparisonOperator.NOT_EQUAL) return r != 0;
        if (op == ComparisonOperator.LESS) return r < 0;
        if (op == ComparisonOperator.LESS_OR_EQUAL) return r <= 0;
        if (op == ComparisonOperator.GREATER) return r > 0;
        if (op == ComparisonOperator.GREATER_OR_EQUAL) return r >= 0;
        throw new ClusterFacadeException("Unknown comparison " + op);
    }

    /** SQL LIKE: % any run, _ one character, the rest literal. */
    private static Pattern like(String pattern)
    {
        StringBuilder sb = new StringBuilder();
        for (char ch : pattern.toCharArray())
        {
            sb.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
        }
        return Pattern.compile(sb.toString(), Pattern.DOTALL);
    }

    /** Numbers by value, booleans false first, the rest by text; null first. */
    static int compareValues(Object a, Object b)
    {
        if (a == null || b == null)
        {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number)
        {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Boolean && b instanceof Boolean)
        {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** The Java value of a property value: Boolean, Integer, Long (seconds since 1970), String; null for no value or a bag. */
    static Object value(PropertyValue v)
    {
        PropertyType t = v.discriminator();
        if (t == PropertyType.BOOL_TYPE) return v.bVal();
        if (t == PropertyType.INT_TYPE) return v.iVal();
        if (t == PropertyType.LONG_TYPE) return v.lVal();
        if (t == PropertyType.STRING_TYPE) return Xml.text(v.sVal());
        return null;
    }

    private Item toCorba(Integer id, byte[][] properties, boolean withBlobs, int[] blobIndexes, boolean withRights)
    {
        Map<String, Object> item = items.get(id);
        List<ItemProperty> props = new ArrayList<ItemProperty>();
        List<String> wanted = new ArrayList<String>();
        for (byte[] p : properties == null ? new byte[0][] : properties)
        {
            wanted.add(Xml.text(p));
        }
        for (Map.Entry<String, Object> e : item.entrySet())
        {
            if (wanted.isEmpty() || wanted.contains(e.getKey()) || IDENTITY.contains(e.getKey()))
            {
                props.add(property(e.getKey(), e.getValue()));
            }
        }
        List<ItemBlob> itemBlobs = new ArrayList<ItemBlob>();
        if (withBlobs && blobs.containsKey(id))
        {
            for (ItemBlob b : blobs.get(id))
            {
                if (blobIndexes == null || blobIndexes.length == 0 || contains(blobIndexes, b.index))
                {
                    itemBlobs.add(b);
                }
            }
        }
        // Every right is granted in process: all are listed when asked, else the view right the item was read with.
        List<ItemRight> rights = new ArrayList<ItemRight>();
        for (int right : RIGHTS)
        {
            if (withRights || right == 3)
            {
                rights.add(new ItemRight(right, true));
            }
        }
        return new Item(props.toArray(new ItemProperty[0]), itemBlobs.toArray(new ItemBlob[0]),
                new ItemRights(rights.toArray(new ItemRight[0])));
    }

    private static boolean contains(int[] values, int value)
    {
        for (int v : values)
        {
            if (v == value)
            {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static ItemProperty property(String key, Object value)
    {
        PropertyValue v = new PropertyValue();
        ItemProperty[] children = new ItemProperty[0];
        if (value instanceof Boolean) v.bVal((Boolean) value);
        else if (value instanceof Integer) v.iVal((Integer) value);
        else if (value instanceof Long) v.lVal((Long) value);
        else if (value instanceof String) v.sVal(((String) value).getBytes(StandardCharsets.UTF_8));
        else if (value instanceof Map)
        {
            v.unusable('\0');
            List<ItemProperty> list = new ArrayList<ItemProperty>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet())
            {
                list.add(property(e.getKey(), e.getValue()));
            }
            children = list.toArray(children);
        }
        else v.__default(PropertyType.VOID_TYPE);
        return new ItemProperty(key.getBytes(StandardCharsets.UTF_8), v, children);
    }

    // ---- changing

    synchronized ItemManagementResult manageItem(ItemSpec spec)
    {
        seed();
        ItemAction action = spec.action;
        if (action == ItemAction.CREATE_ACTION)
        {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            int id = repository.newId();
            String cuid = UUID.randomUUID().toString();
            item.put(ID, id);
            item.put(CUID, cuid);
            if (spec.itemId != null && spec.itemId.name != null && spec.itemId.name.length > 0)
            {
                item.put(NAME, Xml.text(spec.itemId.name));
            }
            if (spec.itemId != null && spec.itemId.parentId >= 0)
            {
                item.put(PARENT, spec.itemId.parentId);
                if (items.containsKey(spec.itemId.parentId))
                {
                    item.put(PARENT_CUID, items.get(spec.itemId.parentId).get(CUID));
                }
            }
            apply(item, spec.properties);
            if (!item.containsKey(OBTYPE) && obtype(item.get(KIND)) != null)
            {
                item.put(OBTYPE, obtype(item.get(KIND)));
            }
            items.put(id, item);
            tables.put(id, table(spec.itemType));
            blobs.put(id, new ArrayList<ItemBlob>(Arrays.asList(spec.blobList == null ? new ItemBlob[0] : spec.blobList)));
            return result(id, cuid, ItemManagementStatus.SUCCESS, "");
        }
        Integer id = find(spec.itemId);
        if (id == null)
        {
            return result(-1, "", ItemManagementStatus.NOT_FOUND, "No item " + describe(spec.itemId));
        }
        if (action == ItemAction.DELETE_ACTION)
        {
            items.remove(id);
            tables.remove(id);
            blobs.remove(id);
            return result(id, (String) null, ItemManagementStatus.SUCCESS, "");
        }
        if (action == ItemAction.COPY_ACTION)
        {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(items.get(id));
            int newId = repository.newId();
            String cuid = UUID.randomUUID().toString();
            copy.put(ID, newId);
            copy.put(CUID, cuid);
            apply(copy, spec.properties);
            items.put(newId, copy);
            tables.put(newId, tables.get(id));
            blobs.put(newId, new ArrayList<ItemBlob>(blobs.containsKey(id) ? blobs.get(id) : new ArrayList<ItemBlob>()));
            return result(newId, cuid, ItemManagementStatus.SUCCESS, "");
        }
        Map<String, Object> item = items.get(id);
        apply(item, spec.properties);
        if (spec.blobList != null && spec.blobList.length > 0)
        {
            List<ItemBlob> list = blobs.containsKey(id) ? blobs.get(id) : new ArrayList<ItemBlob>();
            for (ItemBlob b : spec.blobList)
            {
                for (int i = list.size() - 1; i >= 0; i--)
                {
                    if (list.get(i).index == b.index)
                    {
                        list.remove(i);
                    }
                }
                list.add(b);
            }
            blobs.put(id, list);
        }
        return result(id, (String) item.get(CUID), ItemManagementStatus.SUCCESS, "");
    }

    private static String table(ObjectType t)
    {
        return t == null || t.infoObjects ? "CI_INFOOBJECTS" : t.appObjects ? "CI_APPOBJECTS" : "CI_SYSTEMOBJECTS";
    }

    /** Sets each property (a value-less one removes it; a bag takes its children as a change of the nested map). */
    @SuppressWarnings("unchecked")
    private static void apply(Map<String, Object> target, ItemProperty[] properties)
    {
        for (ItemProperty p : properties == null ? new ItemProperty[0] : properties)
        {
            String key = Xml.text(p.key);
            PropertyType t = p.value == null ? PropertyType.VOID_TYPE : p.value.discriminator();
            if (t == PropertyType.BAG_TYPE)
            {
                Object current = target.get(key);
                Map<String, Object> bag = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<String, Object>();
                apply(bag, p.children);
                target.put(key, bag);
            }
            else if (t == PropertyType.VOID_TYPE)
            {
                target.remove(key);
            }
            else
            {
                target.put(key, value(p.value));
            }
        }
    }

    private static ItemManagementResult result(int id, String cuid, ItemManagementStatus status, String detail)
    {
        return new ItemManagementResult(id, (cuid == null ? "" : cuid).getBytes(StandardCharsets.UTF_8), status,
                detail.getBytes(StandardCharsets.UTF_8));
    }

    private Integer find(ObjectIdentifier oid)
    {
        if (oid == null)
        {
            return null;
        }
        if (oid.id >= 0 && items.containsKey(oid.id))
        {
            return oid.id;
        }
        String cuid = Xml.text(oid.cuid);
        if (!cuid.isEmpty())
        {
            for (Map.Entry<Integer, Map<String, Object>> e : items.entrySet())
            {
                if (cuid.equals(e.getValue().get(CUID)))
                {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private static String describe(ObjectIdentifier oid)
    {
        return oid == null ? "(none)" : "id=" + oid.id + " cuid=" + Xml.text(oid.cuid);
    }
}
