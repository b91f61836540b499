package textformat;

import java.util.Map;

import template.FieldKey;

/**
 * Implementations append text built from rawTemplate and model to buffer.
 */
public interface TextAppender {
  /**
   * 添加文本到StringBuffer中
   *
   * @param buffer         String Buffer
   * @param rawTemplate    原始数据
   * @param model          模型数据
   */
  void appendTo(StringBuffer buffer, String rawTemplate, Map<FieldKey, String> model);
}
