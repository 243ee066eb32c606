/*
 * Turns an XML fragment from a log entry into a tree of XmlNode objects and renders each node as
 * two parallel lists, plain lines and colored span lines, so a log view can fold and unfold
 * elements by line index. fromXml drives an XmlPullParser through recursive parseNode calls, then
 * rebuild renders the tree from the bottom up, reusing each child's last rendered lines, so a
 * node's line count is what it currently shows. The FoldDelegate methods pass a global line index
 * down through expand or collapse. These subtract each node's own leading lines and each earlier
 * child's line count to reach the target node, then rebuild along that path. parseRange separately
 * finds and checks an XML fragment inside raw log text.
 */
package app.xmltext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Xml;

import androidx.annotation.Nullable;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.logview.FoldDelegate;
import logging.LogPrinter;

import org.xmlpull.v1.XmlPullParser;

/**
 * Holds the root of one parsed fragment and answers fold queries against the root's current lines,
 * so root must have been rebuilt at least once; fromXml does this.
 */
public class XmlSpanTree implements FoldDelegate
{
	
	/**
	 * Position of an XML fragment inside a log line, as returned by parseRange; start and end are
	 * set even when valid stays false.
	 */
	public static class XmlRange
	{
		public int start;
		/**
		 * Exclusive end, one past the last '>'.
		 */
		public int end;
		/**
		 * True only when the substring between start and end parsed to the end of the document
		 * without an exception.
		 */
		public boolean valid;
	}
	
	public static class XmlAttribute
	{
		String prefix;
		String name;
		String value;
	}
	
	public static class XmlNode
	{
		/**
		 * One styled line for each entry in lines, with the indentation included; getLine uses the
		 * same index as lines, so both lists must keep the same length.
		 */
		List<CharSequence> spans = new ArrayList<>();
		/**
		 * Plain text of each displayed line, without indentation; parents use its size to map
		 * global indices onto children.
		 */
		List<String> lines = new ArrayList<>();
		/**
		 * Null when the tag has no attributes, otherwise non-empty, with the root's namespace
		 * declarations placed ahead of its ordinary attributes.
		 */
		ArrayList<XmlAttribute> attributes;
		/**
		 * Null when there are no child elements; it is created only when the first child is added,
		 * so it is never empty.
		 */
		List<XmlNode> children;
		/**
		 * Trimmed text of the last TEXT event inside the element, so text after the final child
		 * replaces text before it.
		 */
		String text;
		String tagName;
		String indent;
		
		/**
		 * True renders the node in full over several lines; false makes rebuild replace everything
		 * with one "<tag ... />" line.
		 */
		boolean collapsed = true;
		
		StringBuilder builder = new StringBuilder();
		
		/**
		 * Regenerates lines and spans using one of three layouts, then applies folding. Children
		 * are rebuilt only while they have no lines, so their current fold state carries into the
		 * parent.
		 */
		private void rebuild()
		{
			lines.clear();
			spans.clear();
			builder.setLength(0);
			
			boolean trailingBracket = false;
			
			if (!TextUtils.isEmpty(text) && attributes == null && children == null)
			{
				trailingBracket = true;
				
				builder.append('<').append(tagName).append('>').append(text)
				       .append("</")
				       .append(tagName)
				       .append('>');
				String line = builder.toString();
				lines.add(line);
				
				int start = this.indent.length() + 1; // <tag> text </tag>
				int end = start + tagName.length();
				SpannableStringBuilder s = new SpannableStringBuilder(indent + line);
				s.setSpan(tagSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// For tag "a", text "hi" and no indent, the line is "<a>hi</a>": tag span 1..2,
				// text span 3..5, and the closing span starts two past the text end, after "</",
				// at 7..8.
				s.setSpan(textSpan, start = end + 1, end += text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				s.setSpan(closingTagSpan, end + 2, end + 2 + tagName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spans.add(s);
			}
			
			// a single attribute without children fits on one line, as in <tag attr="value" />
			if (!trailingBracket && (attributes != null && attributes.size() == 1 && children == null))
			{
				trailingBracket = true;
				
				// concatenate parts
				builder
						.append('<')
						.append(tagName)
						.append(' ');
				
				XmlAttribute attrib = attributes.get(0);
				if (attrib.prefix != null)
				{
					builder
							.append(attrib.prefix)
							.append(':');
				}
				
				builder.append(attrib.name)
				       .append('=')
				       .append('"')
				       .append(attrib.value)
				       .append('"');
				if (TextUtils.isEmpty(text))
				{
					builder.append("/>");
				}
				else
				{
					builder.append('>')
					       .append(text)
					       .append("</")
					       .append(tagName)
					       .append('>');
				}
				
				String line = builder.toString();
				lines.add(line);
				
				SpannableStringBuilder s = new SpannableStringBuilder(indent + line);
				
				int start = indent.length() + 1; // <tag attr="value">
				int end = start + tagName.length();
				s.setSpan(tagSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				start = end;
				
				if (attrib.prefix != null)
				{
					// The pre-increment skips the space so start lands on the prefix; afterwards
					// start sits on ':', and the name begins one further, the same offset the
					// space gives when there is no prefix.
					end = ++start + attrib.prefix.length();
					s.setSpan(prefixSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					start = end;
				}
				
				end = start + 1;
				s.setSpan(nameSpan, end, end = end + attrib.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Each += 2 skips two punctuation characters: '=' and the quote before the value,
				// then the quote and '>' before the text. For <a x="1">t</a> this gives name 3..4,
				// value 6..7, text 9..10 and closing tag 12..13.
				s.setSpan(valueSpan, end += 2, end = end + attrib.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				s.setSpan(textSpan, end += 2, end = end + (text == null ? 0 : text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				if (!TextUtils.isEmpty(text))
				{
					s.setSpan(closingTagSpan, end += 2, end + tagName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				spans.add(s);
			}
			
			// Layout three, reached with several attributes, one attribute plus children, or no
			// attributes: the opening tag with its first attribute, one line for each further
			// attribute, then the children, the text and a closing tag line.
			if (!trailingBracket)
			{
				// get(0) relies on attributes being non-empty whenever it is not null.
				XmlAttribute attrib = attributes == null ? null : attributes.get(0);
				
				// print opening tag
				builder
						.append('<')
						.append(tagName);
				
				// tag without attributes
				if (attrib == null)
				{
					builder.append('>');
					String line = builder.toString();
					lines.add(line);
					SpannableStringBuilder s = new SpannableStringBuilder(indent + line);
					int start = this.indent.length() + 1; // <tag>
					int end = start + tagName.length();
					s.setSpan(tagSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spans.add(s);
					builder.setLength(0);
				}
				else
				{
					builder.append(' ');
					if (attrib.prefix != null)
					{
						builder.append(attrib.prefix)
						       .append(':');
					}
					if (attrib.name != null)
					{
						builder.append(attrib.name)
						       .append('=')
						       .append('"')
						       .append(attrib.value)
						       .append('"');
					}
					// A single attribute here means children exist, because the childless case
					// took the single-line layout, so this line ends with '>'.
					if (1 == attributes.size())
					{
						if (children == null && TextUtils.isEmpty(text))
						{
							builder.append("/>");
							trailingBracket = true;
						}
						else
						{
							builder.append(">");
						}
					}
					
					String line = builder.toString();
					lines.add(line);
					builder.setLength(0);
					SpannableStringBuilder s = new SpannableStringBuilder(indent + line);
					int start = this.indent.length() + 1; // <tag
					int end = start + tagName.length();
					s.setSpan(tagSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Skips the space after the tag name; after a prefix, a further 1 skips the
					// ':'. The value span starts two past the name, after '=' and the quote.
					start = end + 1;
					if (attrib.prefix != null)
					{
						end = start + attrib.prefix.length();
						s.setSpan(prefixSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						start = end + 1; // ':'
					}
					if (attrib.name != null)
					{
						end = start + attrib.name.length();
						s.setSpan(nameSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						s.setSpan(valueSpan, end += 2, end + attrib.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					
					spans.add(s);
				}
				
				// line has additional attributes
				if (attributes != null)
				{
					builder.setLength(0);
					for (int i = 1; i < attributes.size(); i++)
					{
						XmlAttribute attr = attributes.get(i);
						
						builder.setLength(0);
						if (attr.prefix != null)
						{
							builder.append(attr.prefix)
							       .append(':');
						}
						if (attr.name != null)
						{
							builder.append(attr.name)
							       .append('=')
							       .append('"')
							       .append(attr.value)
							       .append('"');
						}
						// The last attribute line closes the opening tag; "/>" is used when the
						// element is empty, and it also keeps children and text from being added.
						if (i == attributes.size() - 1)
						{
							if (children == null && TextUtils.isEmpty(text))
							{
								builder.append("/>");
								trailingBracket = true;
							}
							else
							{
								builder.append(">");
							}
						}
						
						String line = builder.toString();
						lines.add(line);
						builder.setLength(0);
						// Continuation attributes get eight extra spaces in the styled line only;
						// start below skips the same eight.
						SpannableStringBuilder s = new SpannableStringBuilder("        " + indent + line);
						int start = 8 + this.indent.length();
						if (attr.prefix != null)
						{
							int end = start + attr.prefix.length();
							s.setSpan(prefixSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							start = end + 1; // ':'
						}
						if (attr.name != null)
						{
							int end = start + attr.name.length();
							s.setSpan(nameSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							s.setSpan(valueSpan, end += 2, end + attr.value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						spans.add(s);
					}
				}
				
				// do children
				if (!trailingBracket && children != null)
				{
					for (XmlNode node : children)
					{
						// A child that already has lines is used as it stands, keeping its folded
						// or full state from the last expand or collapse.
						if (node.lines.isEmpty())
						{
							node.rebuild();
						}
						
						lines.addAll(node.lines);
						spans.addAll(node.spans);
						
					}
				}
				
				
				// do text
				if (!trailingBracket && !TextUtils.isEmpty(text))
				{
					// The plain line holds the bare text, while the styled line adds indentation
					// and colors only the text after it.
					lines.add(text);
					
					// text line
					builder.append(indent)
					       .append(text);
					String line = builder.toString();
					SpannableStringBuilder s = new SpannableStringBuilder(line);
					s.setSpan(textSpan, line.length() - text.length(), line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spans.add(s);
				}
				
				// close tag
				builder.setLength(0);
				builder.append("</").append(tagName).append(">");
				String line = builder.toString();
				lines.add(line);
				// Skips the indent and "</" so the span covers just the tag name.
				int start = 2 + indent.length();
				int end = start + tagName.length();
				SpannableStringBuilder s = new SpannableStringBuilder(indent + line);
				s.setSpan(closingTagSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spans.add(s);
			}
			
			// collapsed node
			if (!collapsed)
			{
				// Folding joins every full line into one plain entry with no separator and
				// replaces the styled lines with a single marker. The parent then counts this node
				// as one line.
				builder.setLength(0);
				for (String l : lines)
				{
					builder.append(l);
				}
				lines.clear();
				lines.add(builder.toString());
				
				builder.setLength(0);
				builder.append(indent).append('<').append(tagName).append(" ... />");
				SpannableStringBuilder s = new SpannableStringBuilder(builder.toString());
				s.setSpan(tagSpan, indent.length() + 1, indent.length() + 1 + tagName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spans.clear();
				spans.add(s);
			}
		}
		
		
		/**
		 * Expands the visible line at {@code toExpand}
		 *
		 * @param toExpand the global index of the line
		 */
		void expand(int toExpand)
		{
			// A node already shown as one line is left as it is, apart from the final rebuild. At
			// index 0 of a full node, clearing collapsed folds it and folds each child first.
			if (toExpand >= 0 && lines.size() != 1)
			{
				if (collapsed && toExpand == 0)
				{
					collapsed = false;
					if (children != null)
					{
						// all children should show only the first line
						for (XmlNode node : children)
						{
							node.expand(0);
						}
					}
				}
				else
				{
					// expand the rest relative to the global index
					toExpand -= visibleLineCount();
					// With three leading lines and children of 2 and 4 lines, index 5 becomes 2,
					// skips the first child and reaches the second at 0. An index inside this
					// node's own opening lines goes negative and is stopped by the first child's
					// >= 0 check.
					if (children != null)
					{
						for (XmlNode node : children)
						{
							if (toExpand < node.lines.size())
							{
								node.expand(toExpand);
								break; // only expand the subnode at that index
							}
							toExpand -= node.lines.size();
						}
					}
				}
			}
			// Rebuilding on the way back up lets each node on the path pick up its child's new
			// line count.
			rebuild();
		}
		
		/**
		 * At index 0 of a folded node, this restores the full layout; children keep their own
		 * state. Any other index is mapped through this node's leading lines and its children's
		 * line counts, as in expand.
		 */
		void collapse(int global)
		{
			if (global >= 0)
			{
				if (!collapsed && global == 0)
				{
					collapsed = true;
				}
				else
				{
					// collapse the rest relative to the global index
					global -= visibleLineCount();
					if (children != null)
					{
						for (XmlNode node : children)
						{
							if (global < node.lines.size())
							{
								node.collapse(global);
								rebuild();
								break;
							}
							global -= node.lines.size();
						}
					}
				}
			}
			rebuild();
		}
		
		
		/**
		 * Valid only after rebuild; index counts styled lines from this node's first line.
		 */
		CharSequence getLine(int index)
		{
			return spans.get(index);
		}
		
		
		/**
		 * Returns the number of lines this node shows ahead of its children. (1 if folded into a single line)
		 *
		 * @return the number of lines this node shows ahead of its children. (1 if folded into a single line)
		 */
		int visibleLineCount()
		{
			// Example: three attributes plus text without children gives 4, while a single
			// attribute with children plus text gives 1, as the text follows the children.
			if (collapsed)
			{
				int count = 1;
				if (attributes != null) count = attributes.size();
				if (!TextUtils.isEmpty(text) && children == null)
				{
					if ((attributes != null && attributes.size() != 1) || children != null)
					{
						count++;
					}
				}
				
				return count;
			}
			// A folded node shows only its marker line.
			return 1;
		}
	}
	
	/**
	 * Element parsed first; every fold request starts here with a global line index.
	 */
	XmlNode root;
	
	
	XmlSpanTree(XmlNode root)
	{
		this.root = root;
	}
	
	/**
	 * For "x <a>hi</a> y", start is 2 and end is 11; 9 is not above 10, so the range is not parsed
	 * and stays invalid. Without any '<', start is -1, and an end above 9 makes substring throw;
	 * this is caught and valid stays false.
	 */
	public static XmlRange parseRange(String logText)
	{
		final XmlRange range = new XmlRange();
		
		range.start = logText.indexOf('<');
		range.end = logText.lastIndexOf('>') + 1;
		if (range.end - range.start > 10)
		{
			try
			{
				logText = logText.substring(range.start, range.end);
				// to test for validity
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(new StringReader(logText));
				int event = parser.getEventType();
				// Events are discarded; the loop only brings out parse errors.
				while (event != XmlPullParser.END_DOCUMENT)
				{
					event = parser.next();
				}
				
				range.valid = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return range;
	}
	
	/**
	 * Color spans shared by every line. Tag and closing tag use separate instances because setting
	 * the same span object twice on one text moves it instead of adding a second range.
	 */
	final static ForegroundColorSpan
			prefixSpan = new ForegroundColorSpan(0xFF666666)
			, nameSpan = new ForegroundColorSpan(0xFFAA0000)
			, valueSpan = new ForegroundColorSpan(0xFF00AA00)
			, tagSpan = new ForegroundColorSpan(0xFF00AAAA)
			, closingTagSpan = new ForegroundColorSpan(0xFF00AAAA)
			, textSpan = new ForegroundColorSpan(0xFFAAAAAA)
	;
	
	
	/**
	 * Four spaces per level below the root element: depth 1 gives "", depth 3 gives eight spaces,
	 * and depth 0 or less gives "".
	 */
	static String indent(int depth)
	{
		String text = "";
		for (int i = 0; i < depth - 1; i++)
		{
			text += "    ";
		}
		return text;
	}
	
	/**
	 * Returns null when the parser does not start at START_DOCUMENT or anything throws. A failed
	 * parse makes parseNode return null, and the rebuild call then throws and is caught here.
	 */
	@Nullable
	public static FoldDelegate fromXml(String entry)
	{
		try
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(entry));
			if (parser.getEventType() == XmlPullParser.START_DOCUMENT)
			{
				XmlNode root = parseNode(null, parser);
				XmlSpanTree tree = new XmlSpanTree(root);
				tree.root.rebuild();
				return tree;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Consumes events for one element from the parser's current event and returns at that
	 * element's END_TAG, or null if the parser throws. Pass null only for the root, which is the
	 * only call that reads namespace declarations.
	 */
	public static XmlNode parseNode(XmlNode node, XmlPullParser parser)
	{
		try
		{
			// visit tag
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				switch (event)
				{
					default:
						LogPrinter.warn("XmlHelper", "parseXml", event + " - " + parser.getName() + " - " + parser.getText() + " - " + parser.getAttributeCount());
						continue;
					case XmlPullParser.START_DOCUMENT:
					case XmlPullParser.END_DOCUMENT:
						break;
					
					case XmlPullParser.START_TAG:
						// The first START_TAG seen is this node's own, while tagName is still
						// null; later ones are nested elements.
						boolean isNewNode = node == null;
						if (isNewNode) node = new XmlNode();
						if (node.tagName == null)
						{
							// visit opening tag
							node.tagName = parser.getName();
							// getDepth is 1 for the root element, so the root gets no indentation.
							node.indent = indent(parser.getDepth());
							
							// parse namespaces if parameter node is null
							if (isNewNode)
							{
								int nsCount = parser.getNamespaceCount(parser.getDepth());
								if (nsCount != 0)
								{
									node.attributes = new ArrayList<>(nsCount);
									for (int i = 0; i < nsCount; i++)
									{
										XmlAttribute attrib = new XmlAttribute();
										attrib.name = parser.getNamespacePrefix(i);
										// A null prefix, the default namespace, is stored as a
										// plain attribute named "xmlns"; a declared prefix p
										// becomes prefix "xmlns" with name p.
										attrib.prefix = attrib.name == null ? null : "xmlns";
										if (attrib.name == null) attrib.name = "xmlns";
										attrib.value = parser.getNamespaceUri(i);
										node.attributes.add(attrib);
									}
								}
							}
							
							// parse attributes
							int count = parser.getAttributeCount();
							if (count != 0)
							{
								if (node.attributes == null)
								{
									node.attributes = new ArrayList<>(count);
								}
								
								for (int i = 0; i < count; i++)
								{
									XmlAttribute attrib = new XmlAttribute();
									attrib.name = parser.getAttributeName(i);
									attrib.prefix = parser.getAttributePrefix(i);
									attrib.value = parser.getAttributeValue(i);
									node.attributes.add(attrib);
								}
							}
						}
						else
						{
							// continue building with a new node
							if (node.children == null)
							{
								node.children = new LinkedList<>();
							}
							// The recursive call starts on the child's START_TAG and returns on
							// the child's END_TAG, and the next() below moves this loop past it.
							node.children.add(parseNode(new XmlNode(), parser));
						}
						break;
					
					case XmlPullParser.TEXT:
						// Each TEXT event overwrites the last, so whitespace after the final child
						// leaves an empty string.
						node.text = parser.getText() != null ? parser.getText().trim() : null;
						break;
					
					case XmlPullParser.END_TAG:
						// done with this node
						return node;
				}
				event = parser.next();
			}
		}
		catch (Exception e)
		{
			return null;
		}
		return node;
	}
	
	/**
	 * Delegates to isExpandedAt, so it reports whether the line at index starts a node currently
	 * folded into one line.
	 */
	@Override
	public boolean isFoldable(int index)
	{
		return isExpandedAt(index, root);
	}
	
	/**
	 * Delegates to canExpandAt, so it is true when the line starts a node shown in full over more
	 * than one line.
	 */
	@Override
	public boolean isExpanded(int index)
	{
		return canExpandAt(index, root);
	}
	
	/**
	 * collapse restores the full layout of a folded node at index. The returned read-only view
	 * tracks root.lines, which later rebuilds clear and refill in place.
	 */
	@Override
	public List<String> getExpandedLines(int index)
	{
		root.collapse(index);
		return Collections.unmodifiableList(root.lines);
	}
	
	/**
	 * Resets only the root to the full layout; descendants keep their fold state from earlier
	 * calls.
	 */
	@Override
	public List<String> getLines()
	{
		root.collapsed = true;
		root.rebuild();
		return Collections.unmodifiableList(root.lines);
	}
	
	@Override
	public CharSequence getStyledLine(int index)
	{
		return root.getLine(index);
	}
	
	/**
	 * expand folds the full node whose first line is at index into a single line.
	 */
	@Override
	public List<String> getFoldedLines(int index)
	{
		root.expand(index);
		return Collections.unmodifiableList(root.lines);
	}
	
	/**
	 * Uses the same index walk as expand. An index past the last child, or one in the node's own
	 * opening lines other than 0, ends in false.
	 */
	boolean canExpandAt(int index, XmlNode node)
	{
		if (index == 0)
		{
			return node.collapsed && node.lines.size() > 1;
		}
		if (node.children != null)
		{
			int global = index - node.visibleLineCount();
			for (XmlNode child : node.children)
			{
				if (global < child.lines.size()) return canExpandAt(global, child);
				
				global -= child.lines.size();
			}
			
		}
		return false;
	}
	
	/**
	 * Same walk as canExpandAt, but at the target line it reports whether that node is folded.
	 */
	boolean isExpandedAt(int index, XmlNode node)
	{
		if (index == 0)
		{
			return !node.collapsed;
		}
		if (node.children != null)
		{
			int global = index - node.visibleLineCount();
			for (XmlNode child : node.children)
			{
				if (global < child.lines.size()) return isExpandedAt(global, child);
				
				global -= child.lines.size();
			}
		}
		return false;
	}
}
