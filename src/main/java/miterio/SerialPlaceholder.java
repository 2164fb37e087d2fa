package miterio;

import java.io.Serializable;

/**
 * 占位用复合类
 */
public class SerialPlaceholder implements Serializable {
}
