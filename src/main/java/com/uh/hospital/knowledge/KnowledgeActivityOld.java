package com.uh.hospital.knowledge;

import com.uh.hospital.activity.KnowledgeActivty;

/**
 * The knowledge home that the route "knowlege/home" names: the older knowledge categories screen
 * (KnowledgeActivty).
 */
public class KnowledgeActivityOld extends KnowledgeActivty {
}
