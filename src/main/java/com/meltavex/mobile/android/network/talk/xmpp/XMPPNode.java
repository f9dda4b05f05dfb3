/*
 * Models an XML element as a tag, an escaped text value, preformatted attribute strings and an
 * ordered list of child nodes, and renders the tree to XML text recursively. Subclasses map
 * elements onto public fields annotated with Xml. Parsing writes attribute values into String
 * fields, addChild places a child into the field named after its tag, and
 * refreshChildrenFromFields rebuilds attributes and children from those fields before output.
 * Output order of children comes from each child's index, not its list position. Field lookup goes
 * through a map keyed by annotation value plus "_attr" or "_node", built per instance and rebuilt
 * after deserialization.
 */
package com.meltavex.mobile.android.network.talk.xmpp;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.db.orm.serializer.SerializeSubClass;
import com.meltavex.mobile.android.network.talk.db.orm.util.ReflectionUtils;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

/**
 * 所有xmpp实体的基类 对外支持parse,serial两种类型的方法 对内支持对子节点的添加，操作以及serial文本的输入 通过
 * {@link #parseAttributes(Attributes)}
 * 或{@link #parseXmlPullAttributes(XmlPullParser)}和{@link #setValue}完成属性解析
 * 通过{@link #toXml()}完成从Node到xml的转换
 */
@SerializeSubClass
public class XMPPNode implements Serializable {
  private static final long serialVersionUID = -7116281130601441750L;
  /**
   * string tag
   */
  private final String mTag;
  /**
   * string val
   */
  private String mValue = "";
  /**
   * xml输出时是否存在终结标志
   */
  private boolean hasEndTag = true;
  
  /**
   * Position used to sort this node among its siblings; it is set when the node is attached to a
   * parent.
   */
  private int index = 0;
  private XMPPNode parent = null;
  private LinkedList<String> attributeStrings = new LinkedList<String>();
  public LinkedList<XMPPNode> children = new LinkedList<XMPPNode>();
  /**
   * Transient, so it is null after Java deserialization, and getFieldMap rebuilds it on first use.
   */
  private transient HashMap<String ,Field> fieldMap;
  
  /**
   * Orders siblings by ascending index. Subtraction cannot overflow here because indexes are small
   * non-negative list positions. Collections.sort is stable, so children that share an index keep
   * their list order.
   */
  private static Comparator<XMPPNode> orderComparator = new Comparator<XMPPNode>() {
    private int compareIndex(XMPPNode lhs, XMPPNode rhs){
      return lhs.getIndex() - rhs.getIndex();
    }
    @Override
    public final int compare(XMPPNode lhs, XMPPNode rhs) {
      return compareIndex(lhs, rhs);
    }
  };
  
  public XMPPNode(String tag) {
    mTag = tag;
    // Reflects over getClass(), so a subclass's annotated public fields are found even though this
    // runs in the base constructor.
    initFieldMap();
  }
  
  public final int getIndex(){
    return index;
  }
  
  private void setIndex(int index){
    this.index = index;
  }
  
  /**
   * Reorders the children list itself, not a copy, so later iteration sees the sorted order.
   */
  public final void sortChildren(){
    Collections.sort(children, orderComparator);
  }
  
  public String getId(){
    return null;
  }
  
  /**
   * 根据带有Xml注解的域重新生成attributeStrings和children
   */
  public final void refreshChildrenFromFields(){
    Map<String, Field> fieldMap = getFieldMap();
    Collection<Field> fields = fieldMap.values();
    // Both lists are cleared first, so any child added with addChild, or attribute set with
    // setAttribute, that is not backed by an annotated field is discarded.
    children.clear();
    attributeStrings.clear();
    
    // HashMap values come in no fixed order. Output order is restored later by sortChildren, using
    // the indexes assigned here.
    for (Field f : fields){
      Class<?> fieldType = f.getType();
      Xml xmlAnno = f.getAnnotation(Xml.class);
      f.setAccessible(true);
      if (xmlAnno != null){
        try {
          // A null field produces neither an attribute nor a child.
          if (f.get(this) == null){
            continue;
          }
          if (ReflectionUtils.isSubclassOf(fieldType,
              XMPPNode.class)) {
            XMPPNode node = (XMPPNode)f.get(this);
            node.refreshChildrenFromFields();
            // Passing false stops attachChild from writing the node back into the field it was
            // just read from. The index becomes the append position, e.g. 2 for the third child.
            attachChild(node, false);
          }else if (ReflectionUtils.isSubclassOf(fieldType,
              Collection.class)) {
            Collection<XMPPNode> nodes = (Collection<XMPPNode>)f.get(this);
            if (nodes.isEmpty()){
              continue;
            }
            for (XMPPNode node : nodes){
              // Each element is refreshed recursively before being added, so its nested fields are
              // rebuilt too.
              node.refreshChildrenFromFields();
            }
            children.addAll(nodes);
            Iterator<XMPPNode> itr = nodes.iterator();
            final int size = nodes.size();
            
            // Indexes restart at 0 for every collection, so elements of different collections and
            // single nodes can share an index. The stable sort then keeps their append order.
            for (int i=0; i<size && itr.hasNext(); i++){
              XMPPNode child = itr.next();
              child.parent = this;
              child.setIndex(i);
            }
          }
          else{
            // Any other annotated type becomes an attribute under the annotation's value, using
            // toString() on the field's value.
            addAttributeString(xmlAnno.value(), f.get(this).toString());
          }
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    }
  }
  
  private void attachChild(XMPPNode child, boolean setToFields){
    child.parent = this;
    if (setToFields){
      // Also writes the child into the parent's matching annotated field, so field and children
      // list stay in step.
      linkChild(this, child);
    }
    children.add(child);
    child.setIndex(children.size()-1);
  }
  /**
   * 将node写到parent对应的域中
   * 
   * @param parent
   * @param node
   */
  private static void linkChild(XMPPNode parent, XMPPNode node) {
    if (node == null){
      return;
    }
    
    // A child is routed into the parent field whose Xml value equals the child's tag. With no such
    // annotated field, the child is held only in children.
    String fieldName = node.mTag + "_node";
    Field f = parent.getFieldMap().get(fieldName);
    
    if (f == null){
      return;
    }
    
    Xml xmlAnno = f.getAnnotation(Xml.class);
    if (xmlAnno == null){
      return;
    }
    
    try {
      // For collection fields the node is appended to the existing collection. An unset collection
      // raises an exception here, which is caught and printed, and nothing is linked.
      if (ReflectionUtils.isSubclassOf(f.getType(),
          Collection.class)) {
        ((Collection) f.get(parent)).add(node);
      }
      else{
        f.setAccessible(true);
        f.set(parent, node);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  @SuppressWarnings("unchecked")
  private void addChildren(Collection<XMPPNode> nodes, boolean setToField){
    children.addAll(nodes);
    Iterator<XMPPNode> itr = nodes.iterator();
    final int size = nodes.size();
    for (int i=0; i<size && itr.hasNext(); i++){
      XMPPNode child = itr.next();
      child.parent = this;
      child.setIndex(i);
    }
  }
  /**
   * 增加属性字符串 如：alert="yes"
   * 
   * @param attrib
   * @param value
   */
  private void addAttributeString(String attrib, String value) {
    // A null value adds no attribute. The value is HTML-encoded, so a"b is written as a&quot;b.
    if (value == null){
      return;
    }
    // Attributes are kept as finished name="value" strings in insertion order. Adding the same
    // name again keeps both entries, and both are written.
    attributeStrings.add(String.format("%s=\"%s\"",
        attrib,  TextUtils.htmlEncode(value)));
  }

  /**
   * 收集所有带有Xml注解的public域，以 value_attr 或 value_node 为键
   */
  private void initFieldMap() {
    fieldMap = new HashMap<String, Field>();
    Field[] fields = getClass().getFields();
    
    for (Field f : fields){
      Xml xmlAnno = f.getAnnotation(Xml.class);
      
      if (xmlAnno != null) {
        // Only String fields count as attributes, and every other annotated type is keyed as a
        // node. For example, a String field annotated "from" gets the key "from_attr".
        String fieldPrefix = f.getType().equals(String.class) ?
            "attr" : "node";
        fieldMap.put(xmlAnno.value() + "_" + fieldPrefix, f);
      }
    }
  }
  
  private Map<String, Field> getFieldMap(){
    if (fieldMap == null){
      initFieldMap();
    }
    return fieldMap;
  }
  
  private String getEncodedValue(){
    if (!TextUtils.isEmpty(mValue)){
      return Utils.escapeXml(mValue);
    }
    else{
      return "";
    }
  }

  private String buildOpenTag(){
    StringBuilder xmlBuilder = new StringBuilder();
    xmlBuilder.append("<").append(mTag);
    if (!attributeStrings.isEmpty()) {
      xmlBuilder.append(" ");
    }

    for (String att : attributeStrings) {
      xmlBuilder.append(att).append(" ");
    }
    
    if (mValue == null && children.size() == 0){
      hasEndTag = false;
    }

    xmlBuilder.append(">");
    return xmlBuilder.toString();
  }
  
  private String buildChildrenXml(){
    if (children.size() == 0){
      return "";
    }
    
    StringBuilder builder = new StringBuilder();
    sortChildren();
    for (XMPPNode node : children){
      builder.append(node.toXml());
    }
    return builder.toString();
  }
  
  private String buildCloseTag(){
    if (hasEndTag){
      return "</" + mTag + ">";
    }
    return "";
  }
  /**
   * 将所有域内容转换为xml字符串
   * 
   */
  public String toXml() {
    // Reset on every call, because buildOpenTag can clear it for a node with a null value and no
    // children.
    hasEndTag = true;
    StringBuilder xmlBuilder = new StringBuilder(buildOpenTag());
    String valString = "";
    if (!TextUtils.isEmpty(mValue)) {
      valString = Utils.escapeXml(mValue);
    }
    // Sorts the children by index, then renders each child's subtree recursively.
    String childrenString = buildChildrenXml();

    String endString = "";
    if (TextUtils.isEmpty(childrenString) && TextUtils.isEmpty(valString)) {
      // For an empty element, the trailing ">" is swapped for "/>": "<ack>" becomes "<ack/>", and
      // "<ack id="1" >" becomes "<ack id="1" />".
      xmlBuilder.deleteCharAt(xmlBuilder.length() - 1);
      endString = "/>";
    } else {
      xmlBuilder.append(valString).append(childrenString);
      endString = buildCloseTag();
    }
    xmlBuilder.append(endString);
    return xmlBuilder.toString();
  }

  /**
   * 清空所有子节点
   */
  public final void clear() {
    children.clear();
  }

  /**
   * 返回自身nodeName
   * 
   * @return
   */
  public final String getNodeName() {
    return mTag;
  }
  
  public final void parseXmlPullAttributes(XmlPullParser attributes) {
    if (attributes ==null){
      return ;
    }
    final int size = attributes.getAttributeCount();
    for (int i = 0; i < size; i++) {
      addAttributeString(attributes.getAttributeName(i), attributes.getAttributeValue(i));
      // Attribute names map to String fields through the "_attr" key. Attributes with no matching
      // field are still recorded as attribute strings.
      String fieldName = attributes.getAttributeName(i) + "_attr";
      Field f = getFieldMap().get(fieldName);
      
      if (f == null){
        continue;
      }
      try {
        f.setAccessible(true);
        f.set(this, attributes.getAttributeValue(i));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  /**
   * 解析并设置所有属性
   * 
   * @param attributes
   */
  public final void parseAttributes(Attributes attributes) {
    if (attributes ==null){
      return ;
    }
    final int len = attributes.getLength();
    for (int i = 0; i < len; i++) {
      // Uses the SAX local name, so any namespace prefix is not part of the field key.
      addAttributeString(attributes.getLocalName(i),
          attributes.getValue(i));
      String fieldName = attributes.getLocalName(i) + "_attr";
      Field f = getFieldMap().get(fieldName);
      
      if (f == null){
        continue;
      }
      try {
        f.setAccessible(true);
        f.set(this, attributes.getValue(i));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  public final void setAttribute(String attribName, String stringVal){
    // Same steps as parsing: record the attribute string, then set a matching String field if one
    // exists.
    addAttributeString(attribName, stringVal);
    String fieldName = attribName + "_attr";
    Field f = getFieldMap().get(fieldName);
    
    if (f == null){
      return ;
    }
    try {
      f.setAccessible(true);
      f.set(this, stringVal);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 设定value
   * 
   * @param value
   */
  public final void setValue(String value) {
    // A null value and an empty one both render no text content in toXml.
    mValue = value;
  }
  
  /**
   * Getter
   * 
   * @return value
   */
  public final String getValue() {
    return mValue;
  }
  
  /**
   * 添加child
   */
  public final void addChild(XMPPNode node){
    // Unlike refreshChildrenFromFields, this also writes the child into its matching annotated
    // field.
    attachChild(node, true);
  }
  
  @Override
  public String toString() {
    // Serializes the whole subtree again on every call.
    return this.toXml();
  }
}
